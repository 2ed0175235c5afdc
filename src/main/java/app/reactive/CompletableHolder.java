package app.reactive;

import app.stream.CompletionSource;

/**
 * Holders of this kind hand out an untyped CompletionSource through source.
 */
public interface CompletableHolder {
    CompletionSource source();
}
