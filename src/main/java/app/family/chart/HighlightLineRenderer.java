package app.family.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import bg.k_2;

import com.selsarix.link.module.family.custom.CustomLineChart;
import com.github.mikephil.charting.data.Entry;

import gg.g_2;

import mg.j_2;

import og.l_2;

/**
 * After the usual highlight drawing, marks a point at the highlighted index in every data set.
 */
public class HighlightLineRenderer extends j_2 {

    /**
     * Both paints are reused across draws and reset in d before each use.
     */
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();

    public HighlightLineRenderer(g_2 chart, yf.a_2 animator, l_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public final void drawHighlightPoint(Canvas canvas, float x, float y, CustomLineChart chart, hg.f_2 lineDataSet) {

        int innerCircleColor = lineDataSet.X();
        // Forces full alpha, so 0x80FF0000 becomes 0xFFFF0000 and the inner circle is never
        // translucent.
        innerCircleColor = innerCircleColor | 0xFF000000;

        fillPaint.setColor(innerCircleColor);

        float highLightPointInnerRadius = chart.getHighLightPointInnerRadius();
        canvas.drawCircle(x, y, highLightPointInnerRadius, fillPaint);

        // Drawn after the fill at the same radius, so the white ring sits on top of the fill's
        // edge.
        canvas.drawCircle(x, y, highLightPointInnerRadius, strokePaint);
    }

    @Override
    public void d(Canvas c, fg.d_2[] highlights) {
        k_2 lineData = i.getLineData();

        // Stays -1 when no highlight passes the checks. If several pass, the last one's index is
        // kept.
        int highlightedIndex = -1;
        for (fg.d_2 high : highlights) {
            hg.f_2 set = (hg.f_2) lineData.k(high.d());
            if (set == null || !set.j1())
                continue;

            final Entry e = set.n0(high.h(), high.j());
            if (!l(e, set))
                continue;

            highlightedIndex = set.e(e);

            final og.f_2 pix = i.d(set.T()).f(e.k(),
                    e.c() * b.i());

            // Stores the computed pixel position back into the highlight object.
            high.n((float) pix.c, (float) pix.d);

            n(c, (float) pix.c, (float) pix.d, set);
        }

        if (highlightedIndex < 0) {
            return;
        }

        g_2 chartView = i;
        // Only CustomLineChart supplies the point settings. Other g_2 charts get only what n
        // draws.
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
            for (hg.f_2 set : lineData.q()) {
                // Sets are matched by position, not x value. Sets too short are skipped; index 5
                // needs g1() of at least 6.
                if (highlightedIndex < set.g1()) {
                    final Entry e = set.v(highlightedIndex);
                    final og.f_2 pix = i.d(set.T()).f(e.k(),
                            e.c() * b.i());

                    drawHighlightPoint(c, (float) pix.c, (float) pix.d, chart, set);
                }
            }

        }
    }
}
