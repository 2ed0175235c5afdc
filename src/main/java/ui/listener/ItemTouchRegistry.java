/*
 * Lets a holder take a DragAndSwipeCallback for touch handling, or null.
 */
package ui.listener;

import androidx.annotation.Nullable;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;

public interface ItemTouchRegistry {
    void setItemTouchCallback(@Nullable DragAndSwipeCallback callback);
}
