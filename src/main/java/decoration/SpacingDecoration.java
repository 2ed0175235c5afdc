package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing (px) around list items: horizontal on both sides, vertical between items, edge above the
 * first item and below the last.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final int edge;

    public SpacingDecoration(int horizontal, int vertical, int edge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.top = position == 0 ? edge : 0;
        outRect.bottom = position == count - 1 ? edge : vertical;
    }
}
