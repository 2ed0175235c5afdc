/*
 * A Receiver that also answers, through accepts, whether a value passes.
 */
package app.reactive;

import app.stream.Receiver;

public interface Filter<T> extends Receiver<T> {
    boolean accepts(T value);
}
