/*
 * Gives access to an RxJava MaybeSource of T through getMaybe.
 */
package app.reactive;

import io.reactivex.MaybeSource;

public interface MaybeHolder<T> {
    MaybeSource<T> getMaybe();
}
