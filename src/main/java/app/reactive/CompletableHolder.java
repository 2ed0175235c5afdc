package app.reactive;

import io.reactivex.CompletableSource;

/**
 * Holders of this kind hand out an untyped CompletableSource through source.
 */
public interface CompletableHolder {
    CompletableSource source();
}
