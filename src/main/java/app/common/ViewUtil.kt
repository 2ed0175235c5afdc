/*
 * Enlarges a view's touch target by giving its parent a TouchDelegate. The delegate covers the
 * view's hit rect grown by the given pixel amounts, 20 dp per side by default. The work is posted
 * to the parent so it runs after layout, when getHitRect returns real bounds. ViewUtil forwards
 * static-style calls to the extension functions.
 */
package app.common

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun View.addTouchDelegate(
    left: Int = 20.dpToPxInt(),
    right: Int = 20.dpToPxInt(),
    top: Int = 20.dpToPxInt(),
    bottom: Int = 20.dpToPxInt()
) {
    // Requires the view to already have a parent, since the cast fails otherwise.
    val parentView = parent as View
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)
        bounds.top -= top
        bounds.bottom += bottom
        bounds.left -= left
        bounds.right += right
        // A parent holds one TouchDelegate, so this replaces any set earlier for another child.
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

fun View.expandTouchAreaEvenly(size: Int = 20.dpToPxInt()) {
    addTouchDelegate(size, size, size, size)
}

/** The forms the callers use: ViewUtil.expandTouchAreaEvenly(view, size), ViewUtil.expandTouchArea(view, l, t, r, b). */
object ViewUtil {
    fun expandTouchAreaEvenly(view: View, size: Int) = view.expandTouchAreaEvenly(size)

    /**
     * The arguments arrive as left, top, right, bottom and are passed on in addTouchDelegate's
     * order of left, right, top, bottom.
     */
    fun expandTouchArea(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.addTouchDelegate(left, right, top, bottom)
}
