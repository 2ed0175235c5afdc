// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
        Path path = new Path();
        MPPointD prev = null;
        MPPointD first = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            MPPointD p = t.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            if (prev == null) {
                path.moveTo((float) p.x, (float) p.y);
                first = p;
            } else if (line != null && line.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (float) (prev.x + p.x) / 2f;
                path.cubicTo(midX, (float) prev.y, midX, (float) p.y, (float) p.x, (float) p.y);
            } else {
                path.lineTo((float) p.x, (float) p.y);
            }
            prev = p;
        }
        if (line != null && line.isDrawFilledEnabled() && first != null) {
            float fillY = line.getFillFormatter() != null
                    ? line.getFillFormatter().getFillLinePosition(set, mChart)
                    : mChart.getAxis(set.getAxisDependency()).getAxisMinimum();
            float bottom = (float) t.getPixelForValues(0f, fillY).y;
            Path fill = new Path(path);
            fill.lineTo((float) prev.x, bottom);
            fill.lineTo((float) first.x, bottom);
            fill.close();
            Drawable drawable = line.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) first.x, (int) mViewPortHandler.contentRect.top, (int) prev.x, (int) bottom);
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(line.getFillColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(line != null ? line.getLineWidth() : 2f);
        c.drawPath(path, mRenderPaint);
        if (line != null && line.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(line.getCircleColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointD p = t.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                c.drawCircle((float) p.x, (float) p.y, line.getCircleRadius(), mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    protected boolean isInBoundsX(Entry e, IDataSet<?> set) {
        return e != null && e.getX() >= set.getXMin() && e.getX() <= set.getXMax();
    }

    /** The vertical (and, if the set wants it, horizontal) line through a highlighted point. */
    protected void drawHighlightLines(Canvas c, float x, float y, ILineDataSet set) {
        mHighlightPaint.setColor(set.getColor());
        c.drawLine(x, mViewPortHandler.contentRect.top, x, mViewPortHandler.contentRect.bottom, mHighlightPaint);
        if (!(set instanceof LineDataSet) || ((LineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentRect.left, y, mViewPortHandler.contentRect.right, y, mHighlightPaint);
        }
    }
}
