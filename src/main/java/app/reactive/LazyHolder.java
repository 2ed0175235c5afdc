/*
 * Gives access to a LazyValueSource of T through its source method.
 */
package app.reactive;

import app.flow.LazyValueSource;

public interface LazyHolder<T> {
    LazyValueSource<T> source();
}
