/*
 * Queue contract: offer takes non-null values, and poll may return null or throw a checked
 * exception.
 */
package app.reactive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Queue<T> {
    boolean offer(@NonNull T value);

    @Nullable
    T poll() throws Exception;

    boolean isSame(@NonNull T first, @NonNull T second);

    boolean isEmpty();

    void clear();
}
