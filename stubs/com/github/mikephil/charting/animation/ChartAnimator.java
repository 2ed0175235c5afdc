// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.animation;

/** Animation phases; the stand-in draws without animation (both phases 1). */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
