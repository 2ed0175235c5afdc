/*
 * Receives two non-null lists of one element type for comparison.
 */
package callback;

import androidx.annotation.NonNull;

import java.util.List;

public interface DiffCallback<T> {

    void onDiff(@NonNull List<T> mutableMembers, @NonNull List<T> mutableTemp);
}
