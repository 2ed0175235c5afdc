/*
 * Draws a ring drawable centred on a touch point. The ring's diameter scales with pressure, and
 * its alpha comes from how far pressure is above 0.8. Callers set the position and pressure, then
 * call draw(); reset() and release() only pass through to PressAnimator.
 */
package app.sensor3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.selsarix.sensor.R;
import com.selsarix.sensor.touch.InputTouchView;

import touch.util.PressAnimator;

/**
 * 按压效果：
 * 1. 压力大小(0.8-1)对应透明度(0-255)
 * 2. 压力大小决定环的尺寸
 */

public class TouchIndicator {
    private static final float MIN_PRESSURE_INPUT = 0.8f;
    // 环的尺寸
    private static final int RING_SIZE = 306;
    // 环的最大透明度
    private static final int MAX_ALPHA = 255;
    // 压力水平
    private static final float MAX_PRESSURE = 1f;
    float x;
    float y;
    float pressure;
    int alpha;
    Rect bounds;
    Drawable drawable;
    private PressAnimator controller;

    public TouchIndicator(Context context, InputTouchView view, int maxPointer) {
        controller = new PressAnimator(view, maxPointer);
        bounds = new Rect();
        drawable = context.getResources().getDrawable(R.drawable.touch_respond);
    }

    public void draw(Canvas canvas) {
        drawable.setBounds(computeBounds(bounds, x, y, pressure));
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    /**
     * Only pressure between 0.8 and 1 maps into 0 to 255, since nothing here clamps the result.
     * For example, 0.9 gives (0.1/0.2)·255 = 127.5, which truncates to 127.
     */
    public void setPressure(float pressure) {
        this.pressure = pressure;
        // 取大于MIN_PRESSURE_INPUT的部分作为透明度
        alpha = (int)((pressure - MIN_PRESSURE_INPUT)/(MAX_PRESSURE - MIN_PRESSURE_INPUT)*MAX_ALPHA);
    }

    public void setPosition(float x, float y) { this.x = x; this.y = y; }

    public void reset() { controller.scaleDown(); }

    public void release() {
        controller.scaleUp();
    }

    /**
     * The bounds Rect is reused so each draw allocates nothing. For example, with p = 0.9 the
     * diameter is 275.4 and the radius 137.7, so x = 500 gives left 362 and right 637 after
     * truncation.
     */
    private Rect computeBounds(Rect bounds, float x, float y, float p) {
        final float d = RING_SIZE * p;
        final float r = d/2;
        int left = (int) (x - r);
        int top = (int) (y - r);
        int right = (int) (x + r);
        int buttom = (int) (y + r);
        bounds.set(left, top, right, buttom);
        return bounds;
    }
}
