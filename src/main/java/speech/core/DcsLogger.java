/*
 * Static logging layer over the Android Log class. The many public entry points differ only in
 * level and in whether they pass a tag, a throwable or the force flag. Object overloads go through
 * printObject and string overloads through printFormatted. Both check isLoggable, turn the input
 * into text and hand each line to printLine, which picks the tag and the Log method. The only
 * shared state is defaultTag.
 */
package speech.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcsLogger {
    /**
     * printFormatted uses this as its split pattern; it is read from the runtime once, when the
     * class loads.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Public and not final: reassigning it changes the tag of every later call that passes a null
     * or empty tag.
     */
    public static String defaultTag = "ourex";

    public DcsLogger() {
    }

    // Intentionally empty.
    public static void init() {
    }

    /**
     * A null tag falls back to defaultTag in printLine; the Forced variants differ only in passing
     * force as true.
     */
    public static void verbose(Object message) {
        printObject(Log.VERBOSE, null, message, null, false);
    }

    public static void verboseTagged(String tag, Object message) {
        printObject(Log.VERBOSE, tag, message, null, false);
    }

    public static void verboseWithThrowable(String tag, Object message, Throwable throwable) {
        printObject(Log.VERBOSE, tag, message, throwable, false);
    }

    public static void verboseForced(Object message) {
        printObject(Log.VERBOSE, null, message, null, true);
    }

    public static void verboseTaggedForced(String tag, Object message) {
        printObject(Log.VERBOSE, tag, message, null, true);
    }

    public static void verboseThrowableForced(String tag, Object message, Throwable throwable) {
        printObject(Log.VERBOSE, tag, message, throwable, true);
    }

    public static void warn(Object message) {
        printObject(Log.WARN, null, message, null, false);
    }

    public static void warnTagged(String tag, Object message) {
        printObject(Log.WARN, tag, message, null, false);
    }

    public static void warnWithThrowable(String tag, Object message, Throwable throwable) {
        printObject(Log.WARN, tag, message, throwable, false);
    }

    public static void warnForced(Object message) {
        printObject(Log.WARN, null, message, null, true);
    }

    public static void warnTaggedForced(String tag, Object message) {
        printObject(Log.WARN, tag, message, null, true);
    }

    public static void warnThrowableForced(String tag, Object message, Throwable throwable) {
        printObject(Log.WARN, tag, message, throwable, true);
    }

    public static void debug(Object message) {
        printObject(Log.DEBUG, null, message, null, false);
    }

    public static void debugTagged(String tag, Object message) {
        printObject(Log.DEBUG, tag, message, null, false);
    }

    public static void debugWithThrowable(String tag, Object message, Throwable throwable) {
        printObject(Log.DEBUG, tag, message, throwable, false);
    }

    public static void debugForced(Object message) {
        printObject(Log.DEBUG, null, message, null, true);
    }

    public static void debugTaggedForced(String tag, Object message) {
        printObject(Log.DEBUG, tag, message, null, true);
    }

    public static void debugThrowableForced(String tag, Object message, Throwable throwable) {
        printObject(Log.DEBUG, tag, message, throwable, true);
    }

    public static void error(Object error) {
        printObject(Log.ERROR, null, error, null, false);
    }

    public static void errorTagged(String tag, Object error) {
        printObject(Log.ERROR, tag, error, null, false);
    }

    public static void errorWithThrowable(String tag, Object error, Throwable throwable) {
        printObject(Log.ERROR, tag, error, throwable, false);
    }

    public static void errorForced(Object message) {
        printObject(Log.ERROR, null, message, null, true);
    }

    public static void errorTaggedForced(String tag, Object message) {
        printObject(Log.ERROR, tag, message, null, true);
    }

    public static void errorThrowableForced(String tag, Object message, Throwable throwable) {
        printObject(Log.ERROR, tag, message, throwable, true);
    }

    public static void info(Object message) {
        printObject(Log.INFO, null, message, null, false);
    }

    public static void infoTagged(String tag, Object message) {
        printObject(Log.INFO, tag, message, null, false);
    }

    public static void infoWithThrowable(String tag, Object message, Throwable throwable) {
        printObject(Log.INFO, tag, message, throwable, false);
    }

    public static void infoForced(Object message) {
        printObject(Log.INFO, null, message, null, true);
    }

    public static void infoTaggedForced(String tag, Object message) {
        printObject(Log.INFO, tag, message, null, true);
    }

    public static void infoThrowableForced(String tag, Object message, Throwable throwable) {
        printObject(Log.INFO, tag, message, throwable, true);
    }

    /**
     * Both print paths check this first; the answer comes from the platform's log setting for the
     * tag dcslog at verbose level.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable("dcslog", Log.VERBOSE);
    }

    /**
     * These string overloads go through printFormatted, so JSON text is pretty-printed and
     * multi-line text is logged line by line, which the object overloads do not do.
     */
    public static void logAt(int logLevel, String tag, String message) {
        printFormatted(logLevel, tag, message, false);
    }

    public static void logDebugMessage(String message) {
        printFormatted(Log.DEBUG, null, message, false);
    }

    public static void logDebugTagged(String tag, String message) {
        printFormatted(Log.DEBUG, tag, message, false);
    }

    public static void logAtForced(int level, String tag, String message) {
        printFormatted(level, tag, message, true);
    }

    public static void logDebugMessageForced(String message) {
        printFormatted(Log.DEBUG, null, message, true);
    }

    public static void logDebugTaggedForced(String tag, String message) {
        printFormatted(Log.DEBUG, tag, message, true);
    }

    /**
     * A null object becomes an empty message, which printLine drops, so nothing is logged even
     * when a throwable was given.
     */
    public static void printObject(int logLevel, String tag, Object object, Throwable throwable, boolean force) {
        if(isLoggable(logLevel)) {
            String message = "";
            if(object != null) {
                if(object.getClass().isArray()) {
                    // Wrapping the array in a one-element Object array lets deepToString handle
                    // primitive and nested arrays alike: int[]{1, 2} gives "[[1, 2]]", and
                    // removing the first and last character leaves "[1, 2]".
                    String wrapped = Arrays.deepToString(new Object[]{object});
                    message = wrapped.substring(1, wrapped.length() - 1);
                } else {
                    message = object.toString();
                }
            }

            printLine(logLevel, tag, message, throwable, force);
        }

    }

    /**
     * Null or empty lines are skipped. A level other than verbose, debug, info, warn or error,
     * such as assert, matches no case and logs nothing.
     */
    public static void printLine(int logLevel, String tag, String line, Throwable throwable, boolean force) {
        if(!TextUtils.isEmpty(line)) {
            if(TextUtils.isEmpty(tag)) {
                tag = defaultTag;
            } else if(tag.length() >= 23) {
                tag = tag.substring(0, 22);
            }

            switch(logLevel) {
                case Log.VERBOSE:
                    Log.v(tag, line, throwable);
                    break;
                case Log.DEBUG:
                    Log.d(tag, line, throwable);
                    break;
                case Log.INFO:
                    Log.i(tag, line, throwable);
                    break;
                case Log.WARN:
                    Log.w(tag, line, throwable);
                    break;
                case Log.ERROR:
                    Log.e(tag, line, throwable);
            }
        }

    }

    // Pretty-prints JSON messages and logs them line by line.
    public static void printFormatted(int logLevel, String tag, String message, boolean force) {
        if(!TextUtils.isEmpty(message)) {
            if(isLoggable(logLevel)) {
                try {
                    // Only text whose first character is a brace or bracket is parsed, so leading
                    // whitespace keeps it plain. toString(4) indents four spaces per level, which
                    // turns {"a":1} into three lines.
                    if(message.startsWith("{")) {
                        JSONObject json = new JSONObject(message);
                        message = json.toString(4);
                    } else if(message.startsWith("[")) {
                        JSONArray array = new JSONArray(message);
                        message = array.toString(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // split treats the separator as a regular expression; each piece becomes its own
                // log entry without a throwable.
                String[] lines = message.split(LINE_SEPARATOR);
                int count = lines.length;

                for(int index = 0; index < count; ++index) {
                    String line = lines[index];
                    printLine(logLevel, tag, line, null, force);
                }
            }
        }
    }
}
