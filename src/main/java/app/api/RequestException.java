package app.api;

/** The server refused the request's session (access token no longer valid). */
public class RequestException extends Exception {
    public final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "RequestException{code=" + code + ", message=" + getMessage() + "}";
    }
}
