/*
 * Sets the load-more callback, and null is accepted.
 */
package ui.listener;

import androidx.annotation.Nullable;

public interface LoadMoreRegistry {
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);
}
