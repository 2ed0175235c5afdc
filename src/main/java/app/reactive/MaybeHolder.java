package app.reactive;

import app.stream.ApiCall;

/**
 * Holders of this kind hand out an ApiCall of T through getMaybe.
 */
public interface MaybeHolder<T> {
    ApiCall<T> getMaybe();
}
