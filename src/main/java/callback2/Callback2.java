package callback2;

/**
 * One pending request of AccountService: enqueue runs it and reports to the callback on the main
 * thread (onStart first, then onSuccess or onError).
 */
public interface Callback2<T> {
    void enqueue(callback3.Callback2<T> callback);
}
