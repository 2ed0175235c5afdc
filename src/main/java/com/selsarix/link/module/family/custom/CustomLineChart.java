/*
 * A LineChart whose renderer is replaced with a HighlightLineRenderer built from this chart's
 * animator and viewport handler. It also stores three highlight-point settings: a draw flag, an
 * inner radius and a stroke width, each with a plain getter and setter. This class only stores
 * these values.
 */
package com.selsarix.link.module.family.custom;

import android.content.Context;
import android.util.AttributeSet;

import app.family.chart.HighlightLineRenderer;

import com.github.mikephil.charting.charts.LineChart;

public class CustomLineChart extends LineChart {
    public boolean drawHighlightPoint = false;
    public int highLightPointInnerRadius = 1;
    public int highLightPointStrokeWidth = 1;


    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        // super.init() must run first because it creates mAnimator and mViewPortHandler, which the
        // new renderer takes, and it sets the default renderer that this line then replaces.
        mRenderer = new HighlightLineRenderer(this, mAnimator, mViewPortHandler);
    }


    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isDrawHighlightPoint() {
        return drawHighlightPoint;
    }

    public int getHighLightPointInnerRadius() {
        return highLightPointInnerRadius;
    }

    public int getHighLightPointStrokeWidth() {
        return highLightPointStrokeWidth;
    }

    public void setDrawHighlightPoint(boolean drawHighlightPoint) {
        this.drawHighlightPoint = drawHighlightPoint;
    }

    public void setHighLightPointInnerRadius(int highLightPointInnerRadius) {
        this.highLightPointInnerRadius = highLightPointInnerRadius;
    }

    public void setHighLightPointStrokeWidth(int highLightPointStrokeWidth) {
        this.highLightPointStrokeWidth = highLightPointStrokeWidth;
    }
}
