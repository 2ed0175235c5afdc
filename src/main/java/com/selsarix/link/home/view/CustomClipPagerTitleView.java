/*
 * Draws a pager tab title twice: once in textColor, then again in clipColor inside a clip
 * rectangle whose width follows swipe progress, so the highlight sweeps across the text. onEnter
 * and onLeave set the clip direction and progress and then redraw, while onSelected and
 * onDeselected switch between bold and regular typefaces. onMeasure caches the text bounds in
 * textBounds, and onDraw and the getContent* methods reuse them. That is why setText and
 * setTextSize request a new layout, while the color setters only invalidate.
 */
package com.selsarix.link.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class CustomClipPagerTitleView extends ClipPagerTitleView implements IMeasurablePagerTitleView {
    public Paint textPaint;

    /**
     * Refreshed only in onMeasure; it holds the last measured text box.
     */
    public Rect textBounds = new Rect();

    public String text;
    public int textColor;
    public int clipColor;

    /**
     * Fraction of the width, from 0 to 1, that is painted in clipColor.
     */
    public float clipProgress;
    /**
     * True clips from the left edge, false clips from the right edge.
     */
    public boolean clipFromLeft;

    public CustomClipPagerTitleView(Context context) {
        super(context);
        initPaint(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // 选中，切换到Typeface.BOLD，显示粗体
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // 未选中，切换到Typeface.NORMAL，显示常规字体
        textPaint.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onEnter(int index, int totalPercent, float leftToRightPercent, boolean leftToRight) {
        // 进入，从左到右
        clipFromLeft = leftToRight;

        // 进入，作用在字体上方的颜色
        clipProgress = leftToRightPercent;

        // 重绘
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalPercent, float rightToLeftPercent, boolean leftToRight) {
        // 离开，从右到左
        clipFromLeft = !leftToRight;

        // 离开，作用在字体上方的颜色
        clipProgress = 1.0f - rightToLeftPercent;

        // 重绘
        invalidate();
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        if(mode == MeasureSpec.EXACTLY) {
            // 精确模式
        } else if(mode == MeasureSpec.AT_MOST) { // 父控件尝试分配空间
            // Wraps the text plus padding but never exceeds the parent's limit; a 50px text with
            // 30px padding on each side under AT_MOST 100 gives 100.
            value = Math.min(textBounds.height() + getPaddingTop() + getPaddingBottom(), value);
        } else if(mode == MeasureSpec.UNSPECIFIED) { // 取字体高度
            value = textBounds.height() + getPaddingTop() + getPaddingBottom();
        }
        return value;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        if(mode == MeasureSpec.EXACTLY) {
            // 精确模式
        } else if(mode == MeasureSpec.AT_MOST) { // 父控件尝试分配空间
            // For example, text 80px wide with 30px padding per side gives 140, capped at the spec
            // size.
            value = Math.min(textBounds.width() + getPaddingLeft() + getPaddingRight(), value);
        } else if(mode == MeasureSpec.UNSPECIFIED) { // 取字体宽度
            value = textBounds.width() + getPaddingLeft() + getPaddingRight();
        }
        return value;
    }

    /**
     * Called from the constructor so textPaint exists before any callback uses it; it sets 16dp
     * text, 10dp side padding and no vertical padding.
     */
    public final void initPaint(Context context) {
        int textSizePx = (int)UIUtil.dip2px(context, 16.0);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSizePx);

        int paddingHeightPx = (int)UIUtil.dip2px(context, 10.0);
        setPadding(paddingHeightPx, 0, paddingHeightPx, 0);
    }

    private void measureTextBounds() {
        textPaint.getTextBounds(text, 0, text == null ? 0 : text.length(), textBounds);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 文本尺寸
        measureTextBounds();

        // 根据测量模式取值，设置控件宽高
        setMeasuredDimension(
            measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec)); // 前一个获取宽度的测量模式，后一个获取高度的测量模式
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 获取水平测量居中
        int x = (getWidth() - textBounds.width()) / 2;
        // 获取竖直测量居中
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres the font box vertically; top is negative, so height 60, top -20
        // and bottom 5 give (60-5+20)/2 = 37.
        int y = (int)((getHeight() - fontMetrics.bottom - fontMetrics.top) / 2);
        // 染色
        textPaint.setColor(textColor);
        // 绘制
        canvas.drawText(text, x, y, textPaint);

        // 保存画布
        canvas.save();

        // 裁剪区域
        if(clipFromLeft) {
            canvas.clipRect(0, 0, getWidth() * clipProgress, getHeight());
        } else {
            // Right-side clip: width 200 and progress 0.3 keep 140..200.
            canvas.clipRect(getWidth() * (1 - clipProgress), 0, getWidth(), getHeight());
        }

        // 染色
        textPaint.setColor(clipColor);
        // 绘制
        canvas.drawText(text, x, y, textPaint);

        // 恢复画布
        canvas.restore();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    @Override
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Color changes leave the size unchanged, so a redraw is enough.
        invalidate();
    }

    @Override
    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public float getTextSize() {
        return textPaint.getTextSize();
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getClipColor() {
        return clipColor;
    }

    @Override
    public int getContentLeft() {
        int contentWidth = textBounds.width();
        // Uses getLeft(), so the result is in the parent's coordinates: the view's centre minus
        // half the text width.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Uses the font metric height rather than textBounds and adds no getTop(), so this value
        // is relative to the view itself.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        int contentWidth = textBounds.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }
}
