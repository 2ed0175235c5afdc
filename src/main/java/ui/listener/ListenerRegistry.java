/*
 * Setters for item and child click and long-click listeners and a grid span size lookup. Each
 * accepts null.
 */
package ui.listener;

import androidx.annotation.Nullable;

public interface ListenerRegistry {
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);
    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);
    void setOnItemClickListener(@Nullable OnItemClickListener listener);
    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);
    void setSpanSizeLookup(@Nullable SpanSizeLookup spanSizeLookup);
}
