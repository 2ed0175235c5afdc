/*
 * Gives access to an RxJava ObservableSource of T through getObservable.
 */
package app.reactive;

import io.reactivex.ObservableSource;

public interface ObservableHolder<T> {
    ObservableSource<T> getObservable();
}
