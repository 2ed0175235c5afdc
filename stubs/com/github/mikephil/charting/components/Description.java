// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.MPPointF;

/** A text drawn at a set position of the chart (default: bottom right). */
public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF position;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        position = new MPPointF(x, y);
    }

    public MPPointF getPosition() {
        return position;
    }
}
