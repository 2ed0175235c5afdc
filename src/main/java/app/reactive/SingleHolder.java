/*
 * Gives access to an RxJava SingleSource of T through getSingle.
 */
package app.reactive;

import io.reactivex.SingleSource;

public interface SingleHolder<T> {
    SingleSource<T> getSingle();
}
