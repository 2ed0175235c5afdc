/*
 * Declares callbacks for a swiped list item at an adapter position: start, clear and end. A draw
 * call takes the canvas, the dx and dy offsets and a cancel flag.
 */
package ui.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder holder, int pos);
    void onItemSwipeClear(RecyclerView.ViewHolder holder, int pos);
    void onItemSwipeEnd(RecyclerView.ViewHolder holder, int pos);
    void onItemSwipeDraw(Canvas canvas, RecyclerView.ViewHolder holder, float dx, float dy, boolean isCancel);
}
