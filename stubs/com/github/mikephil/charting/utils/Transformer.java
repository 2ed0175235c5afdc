// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port, given the axes' ranges. */
public class Transformer {
    private final ViewPortHandler viewPort;
    public float xMin, xMax, yMin, yMax;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public MPPointD getPixelForValues(float x, float y) {
        float xRange = xMax - xMin == 0 ? 1 : xMax - xMin;
        float yRange = yMax - yMin == 0 ? 1 : yMax - yMin;
        double px = viewPort.contentRect.left + (x - xMin) / xRange * viewPort.contentRect.width();
        double py = viewPort.contentRect.bottom - (y - yMin) / yRange * viewPort.contentRect.height();
        return new MPPointD(px, py);
    }

    public MPPointD getValuesByTouchPoint(float px, float py) {
        float xRange = xMax - xMin, yRange = yMax - yMin;
        double x = xMin + (px - viewPort.contentRect.left) / viewPort.contentRect.width() * xRange;
        double y = yMin + (viewPort.contentRect.bottom - py) / viewPort.contentRect.height() * yRange;
        return new MPPointD(x, y);
    }
}
