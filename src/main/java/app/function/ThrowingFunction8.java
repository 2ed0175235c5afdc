package app.function;

import androidx.annotation.NonNull;

/**
 * Eight-argument variant. The arguments are positional and typed separately, so swapping two of
 * the same type compiles silently. The result must be non-null, and Exception may be thrown.
 */
public interface ThrowingFunction8<T1, T2, T3, T4, T5, T6, T7, T8, R> {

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
     * @param t8 the eighth function argument
     * @return the function result
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6, @NonNull T7 t7, @NonNull T8 t8) throws Exception;

}
