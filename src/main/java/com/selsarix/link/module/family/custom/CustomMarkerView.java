/*
 * A chart marker that shows the highlighted entry as one line of text. refreshContent picks the
 * label by entry type and chartType, then lets MarkerView re-measure the view. draw translates the
 * canvas by getOffset plus the point and draws the view there. getOffsetForDrawingAtPoint returns
 * that same offset, shifted where needed to keep the box inside the chart.
 */
package com.selsarix.link.module.family.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.TextView;

import com.selsarix.link.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressLint("ViewConstructor")
public class CustomMarkerView extends MarkerView {
    public static final String TAG = "MarkerView";
    /**
     * A single reused instance: every call returns this same object, so its values change on the
     * next call.
     */
    public final MPPointF offsetBuffer = new MPPointF();
    public final TextView contentText;
    public final int chartType;

    public CustomMarkerView(Context context, int chartType) {
        super(context, R.layout.custom_marker_view);
        this.chartType = chartType;
        contentText = findViewById(R.id.tvContent);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        // Saving and restoring the canvas keeps this translation from shifting whatever the chart
        // draws afterwards.
        int save = canvas.save();
        canvas.translate(offset.x + posX, offset.y + posY);
        Log.d(TAG, "draw: posX = " + posX);
        Log.d(TAG, "draw: offset.x = " + offset.x);
        Log.d(TAG, "draw: posY = " + posY);
        Log.d(TAG, "draw: offset.y = " + offset.y);

        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division on the width: a 100x40 view gives (-50, -40), so the box's bottom
        // centre sits on the point, and width 101 still gives -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // Shifts the offset so that the marker stays inside the chart.
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        Log.d(TAG, "getOffsetForDrawingAtPoint: offset x= " + offset.x + "  offset y= " + offset.y);
        MPPointF offsetBuffer = this.offsetBuffer;
        offsetBuffer.x = offset.x;
        offsetBuffer.y = offset.y;

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Example: posX 20, width 100: 20 - 50 < 0, so x becomes -20 and the left edge lands on 0.
        // On the right, chart width 300 and posX 290 give 340 > 300, so x becomes -90 and the
        // right edge lands on 300. With no chart set, only the left and top checks apply.
        if (posX + offsetBuffer.x < 0) {
            offsetBuffer.x = -posX;
        } else if (chart != null && posX + width + offsetBuffer.x > chart.getWidth()) {
            offsetBuffer.x = chart.getWidth() - posX - width;
        }

        if (posY + offsetBuffer.y < 0) {
            offsetBuffer.y = -posY;
        } else if (chart != null && posY + height + offsetBuffer.y > chart.getHeight()) {
            offsetBuffer.y = chart.getHeight() - posY - height;
        }

        return offsetBuffer;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Log.d(TAG, "refreshContent: " + e);
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // A candle entry shows its high value with no decimals.
            contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else if (chartType == 1) {
            // For chartType 1, x is shown as a range from x-1 to x. For example, x 9 and y 35 give
            // "8~9时，35分钟".
            contentText.setText(Utils.formatNumber(e.getX() - 1, 0, true) + "~" + Utils.formatNumber(e.getX(), 0, true) + "时，" + Utils.formatNumber(e.getY(), 0, true) + "分钟");
        } else {
            contentText.setText(Utils.formatNumber(e.getY(), 0, true) + "分钟");

        }

        // MarkerView measures and lays out the view here, so the text must be set first for the
        // new size to count.
        super.refreshContent(e, highlight);
    }


}
