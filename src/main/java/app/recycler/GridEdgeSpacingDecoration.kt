package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid of spanCount columns: edgeSpacing (px) at the left and right edges, spacing
 * between columns and between rows; every cell keeps the same width.
 */
class GridEdgeSpacingDecoration(
    private val spanCount: Int,
    private val edgeSpacing: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // each cell takes the same share of the total horizontal space
        val share = (2 * edgeSpacing + (spanCount - 1) * spacing) / spanCount
        outRect.left = edgeSpacing + column * (spacing - share)
        outRect.right = share - outRect.left
        outRect.top = if (position >= spanCount) spacing else 0
    }
}
