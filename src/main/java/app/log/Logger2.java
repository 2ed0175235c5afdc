/*
 * Static wrapper over android.util.Log. Each level method checks the shared ENABLED flag, folds
 * the caller's tag into the message text, and passes the result to a print method that logs under
 * the single shared TAG. TAG and ENABLED are public static mutable fields, so a change made
 * anywhere affects every later call in the process.
 */
package app.log;

import android.util.Log;

public class Logger2 {
    /**
     * Every line is logged under this tag. The per-call tag only becomes part of the message.
     */
    public static String TAG = "";
    public static boolean ENABLED = true;

    public static void debug(String tag, String message) {
        if (ENABLED) {
            printDebug(tag + "" + message);
        }
    }

    public static void error(String tag, String message) {
        if (ENABLED) {
            printError(tag + " - " + message);
        }
    }

    public static void errorWithException(String tag, String message, Throwable th) {
        if (!ENABLED) {
            return;
        }
        printException(tag + " - " + message, th);
    }

    public static void info(String tag, String message) {
        if (!ENABLED) {
            return;
        }
        printInfo(tag + " - " + message);
    }

    public static void verbose(String tag, String message) {
        if (!ENABLED) {
            return;
        }
        printVerbose(tag + " - " + message);
    }

    public static void warning(String tag, String message) {
        if (!ENABLED) {
            return;
        }
        printWarning(tag + " - " + message);
    }

    /**
     * The print methods skip the ENABLED check, so calling them directly still logs after
     * setEnabled(false).
     */
    public static void printDebug(String message) {
        Log.d(TAG, message);
    }

    public static void printError(String message) {
        Log.e(TAG, message);
    }

    public static void printException(String message, Throwable th) {
        Log.e(TAG, message, th);
    }

    public static void printInfo(String message) {
        Log.i(TAG, message);
    }

    public static void setEnabled(boolean enabled) {
        ENABLED = enabled;
    }

    public static void printVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void printWarning(String message) {
        Log.w(TAG, message);
    }
}
