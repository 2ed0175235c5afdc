package app.reactive;

import app.stream.SingleValue;

/**
 * Holders of this kind hand out a SingleValue of T through getSingle.
 */
public interface SingleHolder<T> {
    SingleValue<T> getSingle();
}
