// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's drawing area inside the view. */
public class ViewPortHandler {
    public final RectF contentRect = new RectF();

    public void setChartDimens(float width, float height, float offset) {
        contentRect.set(offset, offset, width - offset, height - offset);
    }
}
