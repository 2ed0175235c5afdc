package app.function;

import androidx.annotation.NonNull;

/**
 * Takes a primitive int, so there is no boxing; the returned value must not be null.
 */
public interface ThrowingIntFunction<T> {

    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    @NonNull
    T get(int value) throws Exception;

}
