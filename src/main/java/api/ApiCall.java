package api;

import request.Callback2;

/** One request of the contact API; nothing is sent until it is executed. */
public interface ApiCall<T> {
    void execute(Callback2<T> callback);

    default void enqueue(Callback2<T> callback) {
        execute(callback);
    }
}
