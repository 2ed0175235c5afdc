package app.reactive;

import app.stream.FlowSource;

/**
 * Holders of this kind hand out a FlowSource of T through source.
 */
public interface FlowableHolder<T> {
    FlowSource<T> source();
}
