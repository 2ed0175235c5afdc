/*
 * Adds horizontal gaps between RecyclerView items, using a wider edge gap before the first item
 * and after the last.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int edgeSpacing;

    public HorizontalSpaceDecoration(int edgeSpacing, int spacing) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = 0;
        }
        if ((parent.getAdapter().getItemCount() - 1) == parent.getChildAdapterPosition(view)) {
            outRect.right = edgeSpacing;
        } else {
            outRect.right = spacing;
        }
    }

    public int getEdgeSpacing() {
        return edgeSpacing;
    }

    public int getSpacing() {
        return spacing;
    }
}
