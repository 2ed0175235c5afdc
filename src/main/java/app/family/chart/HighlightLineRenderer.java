/*
 * Draws chart highlights for a line chart. For each highlight it draws the library's highlight
 * lines at the touched entry. Then, when the chart is a CustomLineChart with point highlighting
 * turned on, it marks a filled circle with a white outline at the same entry index in every data
 * set. drawHighlighted computes pixel positions through each set's axis transformer and scales y
 * by the animator's phase, so markers follow the entry animation. drawHighlightPoint paints the
 * circle with the two shared paints set up just before.
 */
package app.family.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.LineData;

import com.selsarix.link.module.family.custom.CustomLineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HighlightLineRenderer extends LineChartRenderer {

    /**
     * Both paints are reused across draws and reset in drawHighlighted before each use.
     */
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();

    public HighlightLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public final void drawHighlightPoint(Canvas canvas, float x, float y, CustomLineChart chart, ILineDataSet lineDataSet) {

        int innerCircleColor = lineDataSet.getCircleHoleColor();
        // OR-ing with 0xFF000000 forces full alpha and keeps the RGB, so a translucent hole color
        // such as 0x80FF0000 becomes 0xFFFF0000 and the fill paints opaquely.
        innerCircleColor = innerCircleColor | 0xFF000000;

        fillPaint.setColor(innerCircleColor);

        float highLightPointInnerRadius = chart.getHighLightPointInnerRadius();
        canvas.drawCircle(x, y, highLightPointInnerRadius, fillPaint);

        // The stroke is drawn after the fill with the same radius, so the outline sits on top of
        // the fill's edge. strokePaint must already be set up by drawHighlighted.
        canvas.drawCircle(x, y, highLightPointInnerRadius, strokePaint);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        LineData lineData = mChart.getLineData();

        // Keeps the index from the last highlight that passed the checks; -1 means none did.
        int highlightedIndex = -1;
        for (Highlight high : highlights) {
            ILineDataSet set = (ILineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;

            final Entry e = set.getEntryForXValue(high.getX(), high.getY());
            // Entries outside the visible x range are skipped, so they neither draw lines nor set
            // the index.
            if (!isInBoundsX(e, set))
                continue;

            highlightedIndex = set.getEntryIndex(e);

            final MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(),
                    e.getY() * mAnimator.getPhaseY());

            // Stores the pixel position on the Highlight for later use by the chart.
            high.setDraw((float) pix.x, (float) pix.y);

            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }

        // With no drawable highlight there are no point markers either.
        if (highlightedIndex < 0) {
            return;
        }

        LineDataProvider chartView = mChart;
        // Only CustomLineChart supplies the point settings. Other charts get only the highlight lines.
        if (chartView instanceof CustomLineChart) {
            CustomLineChart chart = (CustomLineChart) chartView;
            boolean drawPointHighlight = chart.isDrawHighlightPoint();
            if (!drawPointHighlight) {
                return;
            }

            fillPaint.reset();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);

            strokePaint.reset();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(chart.getHighLightPointStrokeWidth());
            strokePaint.setColor(Color.WHITE);

            // Mark the point at the highlighted index in every data set
            for (ILineDataSet set : lineData.getDataSets()) {
                // Sets are matched by position, not x value. Sets too short are skipped; index 5
                // needs getEntryCount() of at least 6.
                if (highlightedIndex < set.getEntryCount()) {
                    final Entry e = set.getEntryForIndex(highlightedIndex);
                    final MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(),
                            e.getY() * mAnimator.getPhaseY());

                    drawHighlightPoint(c, (float) pix.x, (float) pix.y, chart, set);
                }
            }

        }
    }
}
