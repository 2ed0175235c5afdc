// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        Transformer t = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = data.getBarWidth() / 2f;
        float base = mChart.getAxisLeft().getAxisMinimum();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                MPPointD topLeft = t.getPixelForValues(e.getX() - half, e.getY() * mAnimator.getPhaseY());
                MPPointD bottomRight = t.getPixelForValues(e.getX() + half, base);
                c.drawRect((float) topLeft.x, (float) topLeft.y, (float) bottomRight.x, (float) bottomRight.y, mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        Transformer t = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = data.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            MPPointD topLeft = t.getPixelForValues(e.getX() - half, e.getY());
            MPPointD bottomRight = t.getPixelForValues(e.getX() + half, mChart.getAxisLeft().getAxisMinimum());
            mRenderPaint.setColor(0xFF000000);
            mRenderPaint.setAlpha(set instanceof DataSet ? ((DataSet<?>) set).getHighLightAlpha() : 120);
            c.drawRect((float) topLeft.x, (float) topLeft.y, (float) bottomRight.x, (float) bottomRight.y, mRenderPaint);
            high.setDraw((float) (topLeft.x + bottomRight.x) / 2f, (float) topLeft.y);
        }
        mRenderPaint.setAlpha(255);
    }
}
