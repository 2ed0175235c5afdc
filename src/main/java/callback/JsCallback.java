package callback;

/**
 * The outcome of loading, running or calling JS in an engine.
 */
public interface JsCallback {
    void onFailure(int code, String message, Object data);

    void success(Object data);
}
