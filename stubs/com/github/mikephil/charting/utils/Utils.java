// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry
// serves: the members the family screen-time charts call, drawing plain lines and bars.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number rounded to the given digits; with separateThousands, groups of three get commas. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(digitCount, RoundingMode.HALF_UP);
        return separateThousands ? String.format("%,." + digitCount + "f", value) : value.toPlainString();
    }
}
