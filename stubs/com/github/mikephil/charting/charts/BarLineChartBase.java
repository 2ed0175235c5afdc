// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with an x axis and two y axes; draws grid, labels and the data in between. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public float getLowestVisibleX() {
        return mXAxis.getAxisMinimum();
    }

    public float getHighestVisibleX() {
        return mXAxis.getAxisMaximum();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
            mAxisRight.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
            for (Transformer t : new Transformer[]{mLeftAxisTransformer, mRightAxisTransformer}) {
                YAxis y = t == mLeftAxisTransformer ? mAxisLeft : mAxisRight;
                t.xMin = mXAxis.getAxisMinimum();
                t.xMax = mXAxis.getAxisMaximum();
                t.yMin = y.getAxisMinimum();
                t.yMax = y.getAxisMaximum();
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Transformer t = getTransformer(set.getAxisDependency());
            MPPointD value = t.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, (float) value.y);
            if (e == null) continue;
            MPPointD pix = t.getPixelForValues(e.getX(), e.getY());
            double d = Math.hypot(pix.x - x, pix.y - y);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        android.graphics.RectF content = mViewPortHandler.contentRect;
        if (drawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, gridPaint);
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(mXAxis.getTextSize() * density);
        YAxis[] yAxes = {mAxisLeft, mAxisRight};
        for (YAxis axis : yAxes) {
            if (!axis.isEnabled()) continue;
            Transformer t = getTransformer(axis.getAxisDependency());
            int count = Math.max(axis.getLabelCount(), 2);
            for (int i = 0; i < count; i++) {
                float value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (count - 1);
                float py = (float) t.getPixelForValues(mXAxis.getAxisMinimum(), value).y;
                if (axis.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(axis.getGridColor());
                    gridPaint.setStrokeWidth(axis.getGridLineWidth());
                    canvas.drawLine(content.left, py, content.right, py, gridPaint);
                }
                labelPaint.setColor(axis.getTextColor());
                labelPaint.setTextAlign(axis == mAxisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value),
                        axis == mAxisLeft ? content.left - 4 : content.right + 4, py, labelPaint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                gridPaint.setColor(axis.getAxisLineColor());
                float ax = axis == mAxisLeft ? content.left : content.right;
                canvas.drawLine(ax, content.top, ax, content.bottom, gridPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            int count = Math.max(mXAxis.getLabelCount(), 2);
            float ly = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + labelPaint.getTextSize() : content.top - 4;
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setColor(mXAxis.getTextColor());
            for (int i = 0; i < count; i++) {
                float value = mXAxis.getAxisMinimum() + (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * i / (count - 1);
                float px = (float) mLeftAxisTransformer.getPixelForValues(value, 0f).x;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(mXAxis.getGridColor());
                    canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
                }
                canvas.drawText(mXAxis.getFormattedLabel(value), px, ly, labelPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                gridPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, gridPaint);
            }
        }
        mRenderer.drawData(canvas);
    }
}
