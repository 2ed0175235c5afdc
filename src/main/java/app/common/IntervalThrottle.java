package app.common;

import android.os.SystemClock;

/** Guards against repeated clicks: a call within the interval after an accepted one is throttled. */
public class IntervalThrottle {
    private final long intervalMs;
    private long lastAccepted = -1;

    public IntervalThrottle() {
        this(500);
    }

    public IntervalThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** True when the last accepted call was less than the interval ago; otherwise accepts this one. */
    public synchronized boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (lastAccepted >= 0 && now - lastAccepted < intervalMs) {
            return true;
        }
        lastAccepted = now;
        return false;
    }
}
