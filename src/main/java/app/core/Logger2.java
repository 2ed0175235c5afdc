package app.core;

/** Debug log lines, written through app.log.Logger2. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        app.log.Logger2.debug(tag, message);
    }
}
