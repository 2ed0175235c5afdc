package app.function;

import androidx.annotation.NonNull;

/**
 * Nine-argument variant, the widest here. Arguments are positional, so swapping two of the same
 * type compiles silently. Every argument and the result are marked non-null, and apply may throw
 * any Exception.
 */
public interface ThrowingFunction9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {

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
     * @param t9 the ninth function argument
     * @return the function result
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6, @NonNull T7 t7, @NonNull T8 t8, @NonNull T9 t9) throws Exception;

}
