package app.album

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-select over a grid: after [startDragSelect] the touch moves are taken over and each
 * change of the covered range is reported, newly covered positions with select = true and those
 * left again with select = false (the start position itself is not reported).
 */
class DragSelectTouchListener : RecyclerView.OnItemTouchListener {
    private var listener: ((Int, Int, Boolean) -> Unit)? = null
    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var end = RecyclerView.NO_POSITION

    fun setOnDragSelectListener(listener: (startIndex: Int, endIndex: Int, select: Boolean) -> Unit) {
        this.listener = listener
    }

    fun startDragSelect(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        active = true
        start = position
        end = position
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!active) return false
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            active = false
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position != end) moveTo(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> active = false
        }
    }

    private fun moveTo(position: Int) {
        val oldLow = minOf(start, end)
        val oldHigh = maxOf(start, end)
        val newLow = minOf(start, position)
        val newHigh = maxOf(start, position)
        end = position
        // Positions covered before and not now are released, new ones are selected.
        if (oldLow < newLow) report(oldLow, minOf(newLow - 1, oldHigh), false)
        if (oldHigh > newHigh) report(maxOf(newHigh + 1, oldLow), oldHigh, false)
        if (newLow < oldLow) report(newLow, minOf(oldLow - 1, newHigh), true)
        if (newHigh > oldHigh) report(maxOf(oldHigh + 1, newLow), newHigh, true)
    }

    private fun report(from: Int, to: Int, select: Boolean) {
        val low = if (from == start) from + 1 else from
        val high = if (to == start) to - 1 else to
        if (low <= high) listener?.invoke(low, high, select)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
