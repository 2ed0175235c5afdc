/*
 * The counter only grows while no non-empty input has been seen. The 101st leading empty input
 * makes the check return true, and the check stays true after that.
 */
package speech.core;

import android.text.TextUtils;

/**
 * Counts empty results until the first non-empty one is seen.
 */
public class FailureCounter {
    public static final int MAX_FAILURES = 100;
    public boolean seenValue;
    public int emptyCount = 0;

    public final boolean recordAndCheck(String in) {
        if (TextUtils.isEmpty(in)) {
            if (!seenValue) emptyCount++;
        } else {
            seenValue = true;
        }
        return emptyCount > MAX_FAILURES;
    }

    /**
     * A null counter yields false.
     */
    public static boolean isOverLimit(FailureCounter tracker, String in) {
        return tracker != null && tracker.recordAndCheck(in);
    }
}
