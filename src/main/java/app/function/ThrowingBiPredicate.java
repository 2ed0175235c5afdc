package app.function;

import androidx.annotation.NonNull;

/**
 * Represents a predicate (boolean-valued function) of two arguments.
 **/
public interface ThrowingBiPredicate<T1, T2> {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param t the first input argument
     * @param u the second input argument
     * @return {@code true} if the input arguments match the predicate,
     * otherwise {@code false}
     */
    boolean test(@NonNull T1 t, @NonNull T2 u) throws Exception;

}
