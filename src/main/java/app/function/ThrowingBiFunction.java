package app.function;

import androidx.annotation.NonNull;

/**
 * Represents a function that accepts two arguments and produces a result.
 **/

public interface ThrowingBiFunction<T1, T2, R> {
    /**
     * Applies this function to the given arguments.
     *
     * @param t1 the first function argument
     * @param t2 the second function argument
     * @return the function result
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
