package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * A Sink that can also be released through Disposable.
 */
public interface DisposableSink<T> extends Sink<T>, Disposable {
}
