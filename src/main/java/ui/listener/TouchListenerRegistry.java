/*
 * Attaches the drag listener and the swipe listener for list items, and null is accepted for
 * either.
 */
package ui.listener;

import androidx.annotation.Nullable;

public interface TouchListenerRegistry {
    void setItemDragListener(@Nullable ItemDragListener listener);
    void setItemSwipeListener(@Nullable ItemSwipeListener listener);
}
