package app.asr;

/** An error code and the dialog request id it belongs to. */
public class ErrorInfo2 {
    public final int code;
    public final String message;

    public ErrorInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
