/*
 * Draws a small filled triangle pointing down, 12 by 7 dp, as a pointer. The path is built once in
 * the constructor to match the fixed measured size, and setColor changes the paint colour and
 * redraws.
 */
package com.selsarix.link.module.views.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import seekbar.DensityUtil2;

public class ArrowView extends View {

    public final Path path;
    public final Paint paint;

    public final int width;
    public final int height;


    public ArrowView(Context context) {
        this(context, null);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both sizes are fixed here, and onMeasure reports exactly these, ignoring the parent's
        // constraints.
        width = DensityUtil2.dp2px(context, 12);
        height = DensityUtil2.dp2px(context, 7);

        path = new Path();
        // The top edge spans the full width, then runs to the bottom centre, so the tip points
        // down.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width / 2f, height);
        path.close();

        paint = new Paint();

        paint.setAntiAlias(true);

        paint.setStrokeWidth(1);

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
