package app.function;

import androidx.annotation.NonNull;

/**
 * Seven-argument variant. It follows the same contract as the smaller ones: non-null arguments, a
 * non-null result, and any Exception thrown from apply reaches the caller unchanged.
 */
public interface ThrowingFunction7<T1, T2, T3, T4, T5, T6, T7, R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t1 the first function argument
     * @param t2 the second function argument
     * @param t3 the third function argument
     * @param t4 the fourth function argument
     * @param t5 the fifth function argument
     * @param t6 the sixth function argument
     * @param t7 the seventh function argument
     * @return the function result
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6, @NonNull T7 t7) throws Exception;

}
