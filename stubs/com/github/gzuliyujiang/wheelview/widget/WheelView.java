// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang.AndroidPicker, not served by
// Maven Central): a vertical wheel of items, the middle row selected; a drag turns it and the
// row it settles on is reported. Only the members the app calls.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.wheel.WheelScrollListener;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private float downY;
    private float offset;
    private WheelScrollListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = 0;
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /** Selects the item equal to value; an absent value leaves the selection. */
    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) setDefaultPosition(index);
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public <T> T getCurrentItem() {
        @SuppressWarnings("unchecked") T item = data.isEmpty() ? null : (T) data.get(currentPosition);
        return item;
    }

    public void setOnWheelChangedListener(WheelScrollListener listener) {
        this.listener = listener;
    }

    protected String formatItem(Object item) {
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (listener != null) listener.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                if (listener != null) listener.onScrollingChanged(this, positionAt(offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position = positionAt(event.getY() - downY);
                offset = 0;
                scrollToPosition(position);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int positionAt(float dragOffset) {
        int moved = Math.round(-dragOffset / rowHeight);
        return Math.max(0, Math.min(data.size() - 1, currentPosition + moved));
    }

    /** Settles on a row and reports it, as the end of a scroll does. */
    public void scrollToPosition(int position) {
        setDefaultPosition(position);
        if (listener != null) {
            listener.onItemSelected(this, currentPosition);
            listener.onScrollingFinished(this, currentPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + offset;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - currentPosition) * rowHeight;
            if (y < -rowHeight || y > getHeight() + rowHeight) continue;
            paint.setColor(i == currentPosition && offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(formatItem(data.get(i)), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }
}
