/*
 * Declares callbacks for a dragged list item: start at a position, each move from one position to
 * another, then end.
 */
package ui.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder holder, int pos);
    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);
    void onItemDragEnd(RecyclerView.ViewHolder holder, int pos);
}
