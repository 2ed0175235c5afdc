// Stand-in for the vendor UI kit's display helper (com.tuya.smart.uispecs, not served).
package com.tuya.smart.uispecs.component.util;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
