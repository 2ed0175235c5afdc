package ui.listener;

import androidx.annotation.Nullable;

public interface ItemTouchRegistry {
    /**
     * A single touch callback slot, whose parameter is annotated as nullable.
     */
    void setItemTouchCallback(@Nullable ItemTouchCallback callback);
}
