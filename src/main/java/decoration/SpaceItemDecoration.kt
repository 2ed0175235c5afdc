package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a vertical list: spacing (px) above every item but the first, and left/right insets on
 * every item.
 */
class SpaceItemDecoration(
    private val spacing: Int,
    private val left: Int,
    private val right: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) > 0) spacing else 0
        outRect.left = left
        outRect.right = right
    }
}
