/*
 * Draws a pin-shaped bubble: a circle whose lower side narrows to a point below it, with centred
 * text on top. setupBubble measures the text, sizes the bubble and calls buildPath, so it must run
 * after textSize is set and before measuring or drawing. setProgress only swaps the text and
 * redraws, so the size stays as computed for the first text.
 */
package com.selsarix.link.module.views.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import seekbar.DensityUtil2;

import androidx.annotation.Nullable;

/**
 * des:圆圈气泡
 **/
public class CircleBubbleView extends View {

    public Paint paint;

    //绘制的文本大小,单位是 px
    public float textSize;
    //文本颜色
    public int textColor;
    //气泡颜色
    public int bubbleColor;

    //绘制内容
    public String text;

    public Context context;

    //气泡宽高
    public float bubbleWidth;
    public float bubbleHeight;

    public Path path;

    //绘制文本高度
    public float textHeight;

    public CircleBubbleView(Context context) {
        this(context, null);
    }

    public CircleBubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 创建一个气泡对象
     *
     * @param textSize    气泡文本大小
     * @param bubbleColor 气泡背景颜色
     * @param text        气泡绘制文本
     */
    public CircleBubbleView(Context context, float textSize, int textColor, int bubbleColor, String text) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;
        this.text = text;

        setupBubble(text);
    }

    public CircleBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupBubble("100");
    }


    public final void setupBubble(String text) {
        paint = new Paint();

        paint.setAntiAlias(true);

        paint.setStrokeWidth(1);

        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(textSize);

        Rect bounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), bounds);

        // Width is the text width plus 4 dp, raised to at least 36 dp, and height is 1.2 times
        // width. With 30 px of text, 8 px padding and a 72 px minimum, 38 rises to 72 and height
        // becomes 86.4.
        bubbleWidth = bounds.width() + DensityUtil2.dp2px(context, 4);

        int minWidth = DensityUtil2.dp2px(context, 36);

        if (bubbleWidth < minWidth) {

            bubbleWidth = minWidth;
        }

        textHeight = bounds.height();

        bubbleHeight = bubbleWidth * 1.2f;

        buildPath();
    }

    public final void buildPath() {

        path = new Path();

        RectF oval = new RectF(0, 0, bubbleWidth, bubbleWidth);

        // Angles run clockwise from the right, so starting at 135° (lower left) and sweeping 270°
        // over the top ends at 45° (lower right), leaving the bottom open for the point.
        path.arcTo(oval, 135, 270);

        // Height exceeds width, so this bottom-centre tip lies below the circle; close joins it
        // back to the arc start.
        path.lineTo(bubbleWidth / 2, bubbleHeight);

        path.close();
    }


    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(bubbleColor);

        canvas.drawPath(path, paint);

        paint.setColor(textColor);

        // The baseline sits a quarter of the text height below mid-height: 43.2 + 5 = 48.2 for 20
        // px tall text in the bubble above.
        canvas.drawText(text, bubbleWidth / 2, bubbleHeight / 2 + textHeight / 4, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }

    public void setProgress(String text) {
        this.text = text;
        invalidate();
    }
}
