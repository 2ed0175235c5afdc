package com.selsarix.link.module.views.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.DensityUtil2;
import seekbar.IndicatorSeekBarListener;
import seekbar.SeekProgress;

/**
 * Seek bar from 0 to 100 with a thumb, a filled track and tick texts spread under the track from
 * the left end to the right end. A drag reports each change, then the end of the touch.
 */
public class IndicatorSeekBar extends View {
    public static final float MIN = 0;
    public static final float MAX = 100;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int thumbRadius;
    public final int trackHeight;
    public final int textGap;
    public float progress;
    public String[] tickTexts = new String[0];
    public IndicatorSeekBarListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = DensityUtil2.dp2px(context, 10);
        trackHeight = DensityUtil2.dp2px(context, 3);
        textGap = DensityUtil2.dp2px(context, 8);
        textPaint.setTextSize(DensityUtil2.dp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
    }

    public void setOnSeekChangeListener(IndicatorSeekBarListener listener) {
        this.listener = listener;
    }

    public void setTickTexts(String[] texts) {
        tickTexts = texts == null ? new String[0] : texts;
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float value) {
        updateProgress(value, false);
    }

    public final void updateProgress(float value, boolean fromUser) {
        float clamped = Math.max(MIN, Math.min(MAX, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            SeekProgress seekProgress = new SeekProgress(this);
            seekProgress.progress = getProgress();
            seekProgress.progressFloat = progress;
            seekProgress.fromUser = fromUser;
            listener.onProgressChanged(seekProgress);
        }
    }

    public final float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    public final float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    public final float progressToX(float value) {
        return trackStart() + (trackEnd() - trackStart()) * (value - MIN) / (MAX - MIN);
    }

    public final float xToProgress(float x) {
        float width = trackEnd() - trackStart();
        return width <= 0 ? MIN : MIN + (x - trackStart()) / width * (MAX - MIN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateProgress(xToProgress(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(xToProgress(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + thumbRadius * 2 + textGap + (int) textPaint.getTextSize()
                + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius;
        float thumbX = progressToX(progress);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        trackPaint.setColor(0xFF2F7BF6);
        canvas.drawLine(trackStart(), cy, thumbX, cy, trackPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, trackPaint);
        float textY = cy + thumbRadius + textGap + textPaint.getTextSize();
        for (int i = 0; i < tickTexts.length; i++) {
            float x = tickTexts.length == 1 ? trackStart()
                    : trackStart() + (trackEnd() - trackStart()) * i / (tickTexts.length - 1);
            canvas.drawText(tickTexts[i], x, textY, textPaint);
        }
    }
}
