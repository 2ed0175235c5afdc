/*
 * Gives access to a ScalarValueSource of T through its source method.
 */
package app.reactive;

import app.stream.ScalarValueSource;

public interface ScalarHolder<T> {
    ScalarValueSource<T> source();
}
