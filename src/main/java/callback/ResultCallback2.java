/*
 * Hands the receiver a non-null DiffCallback of the same element type.
 */
package callback;

import androidx.annotation.NonNull;

public interface ResultCallback2<T> {

    void onResult(@NonNull DiffCallback<T> diffCallback);
}
