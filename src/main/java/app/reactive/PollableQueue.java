/*
 * Narrows Queue's poll to throw no checked exception, possibly returning null.
 */
package app.reactive;

import androidx.annotation.Nullable;

public interface PollableQueue<T> extends app.reactive.Queue<T> {
    @Override
    @Nullable
    T poll();
}
