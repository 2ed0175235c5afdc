package app.function;

import androidx.annotation.NonNull;

/**
 * Represents a function that accepts one argument and produces a result.
 * This is a functional interface
 **/
public interface ThrowingFunction<T, R> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    R apply(@NonNull T t) throws Exception;

}
