package logging;

import app.log.Logger2;

/** Debug log lines, written through app.log.Logger2. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Logger2.debug(tag, message);
    }
}
