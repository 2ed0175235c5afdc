package common;

/** Error log lines without a tag, written through app.log.Logger2. */
public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message) {
        app.log.Logger2.printError(message);
    }
}
