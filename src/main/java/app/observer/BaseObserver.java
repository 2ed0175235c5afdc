package app.observer;

import io.reactivex.observers.DefaultObserver;

/**
 * Observer base of the account-side Rx calls (LogObserver): RxJava's DefaultObserver, whose
 * onStart runs on subscribe.
 */
public abstract class BaseObserver<T> extends DefaultObserver<T> {
}
