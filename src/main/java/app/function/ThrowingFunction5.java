package app.function;

import androidx.annotation.NonNull;

/**
 * Five-argument variant. Callers must handle Exception because apply declares it; a null argument
 * or result breaks the non-null contract.
 */
public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t1 the first function argument
     * @param t2 the second function argument
     * @param t3 the third function argument
     * @param t4 the fourth function argument
     * @param t5 the fifth function argument
     * @return the function result
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5) throws Exception;

}
