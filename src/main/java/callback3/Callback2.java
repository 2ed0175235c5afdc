package callback3;

/**
 * Receives the outcome of one request (RequestCallback is the usual implementation).
 */
public interface Callback2<T> {
    void onStart();

    void onSuccess(T t);

    void onError(Throwable e);
}
