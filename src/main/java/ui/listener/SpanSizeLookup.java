/*
 * Gives the number of grid spans an item takes, from the layout manager, view type and position.
 */
package ui.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;

public interface SpanSizeLookup {
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
