// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null) {
            // bars are centred on their x: leave half a bar on each side
            float half = mData.getBarWidth() / 2f;
            mLeftAxisTransformer.xMin = mRightAxisTransformer.xMin = mXAxis.getAxisMinimum() - half;
            mLeftAxisTransformer.xMax = mRightAxisTransformer.xMax = mXAxis.getAxisMaximum() + half;
        }
    }
}
