/*
 * Gives access to an OptionalValueSource of T through its source method.
 */
package app.reactive;

import app.stream.OptionalValueSource;

public interface OptionalHolder<T> {
    OptionalValueSource<T> source();
}
