/*
 * Adds vertical gaps between RecyclerView items, with separate gaps before the first item and
 * after the last. The two-argument constructor sets one edge gap for both ends. The three-argument
 * one leaves edgeSpacing at 0, so distinct top and bottom gaps apply instead.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {

    public int topSpacing;
    public int bottomSpacing;
    public int spacing;
    public int edgeSpacing;

    public VerticalSpaceDecoration(int edgeSpacing, int spacing) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.top = edgeSpacing == 0 ? topSpacing : edgeSpacing;
        } else {
            outRect.top = 0;
        }
        if ((parent.getAdapter().getItemCount() - 1) == parent.getChildAdapterPosition(view)) {
            outRect.bottom = edgeSpacing == 0 ? bottomSpacing : edgeSpacing;
        } else {
            outRect.bottom = spacing;
        }
    }

    public VerticalSpaceDecoration(int topSpacing, int spacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    public int getEdgeSpacing() {
        return edgeSpacing;
    }

    public int getSpacing() {
        return spacing;
    }
}
