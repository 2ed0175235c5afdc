/*
 * A chart marker drawn as a white box with a blue outline and an arrow pointing at the highlighted
 * point, labelled with the y value as an integer. getOffsetForDrawingAtPoint decides whether the
 * box sits below or above the point, and whether it is aligned right, centred or left. draw builds
 * the outline path to match, fills and strokes it, then draws the inflated layout inside the box.
 * Both methods call getChartView() without a null check, so a chart must be attached before
 * drawing.
 */
package com.selsarix.link.module.family.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.selsarix.link.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class XYMarkerView extends MarkerView {

    /**
     * Serves as the arrow's base width, as the arrow's height once NOTCH_HEIGHT is taken off, and
     * as the vertical gap between the point and a box placed below it.
     */
    public static final int ARROW_WIDTH = 40;
    public static final float NOTCH_HEIGHT = 10.0F;
    public static final float ARROW_GAP = 5.0F;
    public final TextView contentText;

    public XYMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = findViewById(R.id.tvContent);
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(5.0F);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setColor(getResources().getColor(R.color.color_1c6aff, null));

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        Path outline;

        int save = canvas.save();
        // Example: posY 50 and height 60 give 50 < 100, so the box goes below the point. Its top
        // is 40 px down and the 30 px arrow tip reaches 10 px below the point.
        if (posY < height + ARROW_WIDTH) {
            // Box below the point, arrow on its top edge
            outline = new Path();
            outline.moveTo(0, 0);
            // With width 120 and a chart 400 wide: posX 300 > 280 puts the arrow at the right
            // corner, posX 100 > 60 puts it at the middle, and posX 30 puts it at the left corner.
            // These match offset.x values of -120, -60 and 0.
            if (posX > chart.getWidth() - width) {
                outline.lineTo(width - ARROW_WIDTH, 0);
                outline.lineTo(width, 0 - (ARROW_WIDTH - NOTCH_HEIGHT));
                outline.lineTo(width, 0);
            } else if (posX > width / 2) {
                outline.lineTo(width / 2 - ARROW_WIDTH / 2f, 0);
                outline.lineTo(width / 2f, 0 - (ARROW_WIDTH - NOTCH_HEIGHT));
                outline.lineTo(width / 2 + ARROW_WIDTH / 2f, 0);
            } else {
                outline.lineTo(0, 0 - (ARROW_WIDTH - NOTCH_HEIGHT));
                outline.lineTo(ARROW_WIDTH, 0);
            }
            outline.lineTo(width + 0, 0);
            outline.lineTo(width + 0, height + 0);
            outline.lineTo(0, height + 0);
            outline.lineTo(0, 0);
            // The path is built in the box's own coordinates and then moved to where the offset
            // places the box.
            outline.offset(posX + offset.x, posY + offset.y);
        } else {
            // Box above the point, arrow on its bottom edge
            outline = new Path();
            outline.moveTo(0, 0);
            outline.lineTo(width + 0, 0);
            outline.lineTo(width + 0, height + 0);
            if (posX > chart.getWidth() - width) {
                outline.lineTo(width, height + 0 + ARROW_WIDTH - NOTCH_HEIGHT);
                outline.lineTo(width - ARROW_WIDTH, height + 0);
                outline.lineTo(0, height + 0);
            } else if (posX > width / 2) {
                outline.lineTo(width / 2 + ARROW_WIDTH / 2f, height + 0);
                outline.lineTo(width / 2f, height + 0 + ARROW_WIDTH - NOTCH_HEIGHT);
                outline.lineTo(width / 2 - ARROW_WIDTH / 2f, height + 0);
                outline.lineTo(0, height + 0);
            } else {
                outline.lineTo(ARROW_WIDTH, height + 0);
                outline.lineTo(0, height + 0 + ARROW_WIDTH - NOTCH_HEIGHT);
                outline.lineTo(0, height + 0);
            }
            outline.lineTo(0, 0);
            outline.offset(posX + offset.x, posY + offset.y);
        }

        // The fill is drawn before the stroke so that the outline stays visible on top of it.
        canvas.drawPath(outline, fillPaint);
        canvas.drawPath(outline, outlinePaint);
        // The path was already offset, so the canvas is translated only now, for drawing the
        // layout at the box's top-left corner. restoreToCount then undoes the translation.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);


    }


    // Places the marker below or above the point and shifts it horizontally to stay inside the chart.
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Boxes that would not fit above the point, because posY is at most height + 40, are
        // placed 40 px below it instead.
        if (posY <= height + ARROW_WIDTH) {
            offset.y = ARROW_WIDTH;
        } else {
            offset.y = -height - ARROW_WIDTH - ARROW_GAP;
        }

        // Right-align when the box would cross the chart's right edge, centre when posX leaves
        // room for half the box on the left, and otherwise start the box at the point.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {
                offset.x = -width / 2f;
            }
        }
        return offset;
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        // The cast truncates toward zero, so 12.9 is shown as "12".
        contentText.setText("" + (int) e.getY());

    }


}
