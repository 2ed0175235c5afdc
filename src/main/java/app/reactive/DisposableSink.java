package app.reactive;

import app.dispose.Releasable;

/**
 * A Sink that can also be released through Releasable.
 */
public interface DisposableSink<T> extends Sink<T>, Releasable {
}
