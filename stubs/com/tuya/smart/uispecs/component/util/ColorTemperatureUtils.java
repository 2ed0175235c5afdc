// Stand-in for the vendor UI kit's colour-temperature helper (com.tuya.smart.uispecs, not served): the colour of a white light as HSV.
package com.tuya.smart.uispecs.component.util;

import android.graphics.Color;

public final class ColorTemperatureUtils {
    /** The kit's temperature scale runs 0 (warm, 2700 K) to 1000 (cold, 6500 K). */
    private static final int WARM_K = 2700;
    private static final int COLD_K = 6500;

    private ColorTemperatureUtils() {
    }

    public static float[] tempToHSV(int temp) {
        int t = Math.max(0, Math.min(1000, temp));
        return kelvinToHsv(WARM_K + (COLD_K - WARM_K) * t / 1000, 1000);
    }

    /** HSV of black-body light at [kelvin]; [brightness] (0-1000) is the value. */
    public static float[] kelvinToHsv(int kelvin, int brightness) {
        double k = Math.max(1000, Math.min(40000, kelvin)) / 100.0;
        double r, g, b;
        if (k <= 66) {
            r = 255;
            g = 99.4708025861 * Math.log(k) - 161.1195681661;
            b = k <= 19 ? 0 : 138.5177312231 * Math.log(k - 10) - 305.0447927307;
        } else {
            r = 329.698727446 * Math.pow(k - 60, -0.1332047592);
            g = 288.1221695283 * Math.pow(k - 60, -0.0755148492);
            b = 255;
        }
        float[] hsv = new float[3];
        Color.RGBToHSV(clamp(r), clamp(g), clamp(b), hsv);
        hsv[2] = Math.max(0, Math.min(1000, brightness)) / 1000f;
        return hsv;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, v));
    }
}
