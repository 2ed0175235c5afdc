// Stand-in for the vendor UI kit's range helpers (com.tuya.smart.uispecs, not served): a device value in [min, max] as a point in [0, 1] and back.
package com.tuya.smart.uispecs.component.util;

public final class PercentUtils {
    private PercentUtils() {
    }

    public static float valueToPoint(int value, int min, int max) {
        if (max <= min) return 0f;
        return Math.max(0f, Math.min(1f, (value - min) * 1f / (max - min)));
    }

    public static int pointToValue(float point, int min, int max) {
        return Math.round(min + Math.max(0f, Math.min(1f, point)) * (max - min));
    }
}
