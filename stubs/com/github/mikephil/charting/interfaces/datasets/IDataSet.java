// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(T e);

    /** The entry whose x is closest to xValue (closestToY breaks ties). */
    T getEntryForXValue(float xValue, float closestToY);

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
