// Stand-in for the vendor UI kit's helper (com.tuya.smart.uispecs, not served): dp to pixels.
package com.tuya.smart.uispecs.component.util;

import android.content.Context;
import android.util.TypedValue;

public final class Utils {
    private Utils() {
    }

    public static int convertDpToPixel(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
