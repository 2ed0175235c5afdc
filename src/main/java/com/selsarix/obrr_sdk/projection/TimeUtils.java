package com.selsarix.obrr_sdk.projection;

import android.os.SystemClock;

/**
 * Monotonic clock helpers built on elapsedRealtimeNanos, which keeps counting through deep sleep
 * and ignores wall-clock changes.
 */
public class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Gets the current monotonic microsecond time.
     */
    public static long getMonotonicMicroTime() {
        // Integer division truncates: 1,999,999 ns gives 1999 µs.
        return getMonotonicNanoTime() / 1000;
    }

    /**
     * Gets the current monotonic millisecond time.
     */
    public static long getMonotonicMilliTime() {
        return getMonotonicNanoTime() / 1000000;
    }

    /**
     * Gets the current monotonic nanosecond time. The epoch for this time is not defined and may
     * differ across platforms or across reboots.
     */
    public static long getMonotonicNanoTime() {
        return SystemClock.elapsedRealtimeNanos();
    }

}
