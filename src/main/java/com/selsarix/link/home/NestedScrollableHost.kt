/*
 * Wraps a single scrollable child placed inside a ViewPager2, so drags along the pager's axis go
 * to the child while it can still scroll and go to the pager otherwise. On each intercepted touch
 * event it finds the nearest ViewPager2 ancestor. When the child can scroll along that axis, it
 * records the down position and calls requestDisallowInterceptTouchEvent on its parent, measuring
 * later moves from that position.
 */
package com.selsarix.link.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Walks up the view tree and returns the nearest ViewPager2 ancestor, or null if there is
     * none, in which case handleParentIntercept does nothing.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is consulted; with no children, every scroll check is false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Orientation 0 is horizontal and 1 is vertical, matching ViewPager2's constants; any other
     * value throws. The direction is the negated sign of the drag: dragging right by 30 px gives
     * direction -1, which asks whether the child can scroll toward its start.
     */
    fun canScrollInDirection(orientation:Int, dy: Float): Boolean {
        val direction = -dy.sign.toInt()
        when (orientation) {
            0 -> return child?.canScrollHorizontally(direction) ?: false
            1 -> return child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleParentIntercept(ev: MotionEvent) {
        val pvp = parentViewPager
        if (pvp != null) {
            val orientation: Int = pvp.orientation
            // Early return if child can't scroll in same direction as parent
            if (!canScrollInDirection(orientation, -1.0f) && !canScrollInDirection(orientation, 1.0f)) {
                return
            }

            // ACTION_DOWN first blocks interception, so the child keeps the gesture until a move
            // decides otherwise.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = ev.x
                    touchStartY = ev.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - touchStartX
                    val dy = ev.y - touchStartY
                    // The distance along the pager's axis is halved, so a gesture must be clearly
                    // along that axis to count as one. On a horizontal pager, dx 40 and dy 30
                    // become 20 and 30, so the gesture is treated as perpendicular and parents may
                    // intercept.
                    val absDx = abs(dx) * (if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 0.5F else 1F)
                    val absDy = abs(dy) * (if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 1F else 0.5F)

                    // Nothing changes until one scaled distance exceeds the touch slop, so small
                    // jitters keep the decision made at ACTION_DOWN.
                    if (absDx > touchSlop || absDy > touchSlop) {
                        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL == (absDy > absDx)) {
                            // Gesture is perpendicular, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Gesture is same direction, check if child can scroll
                            if (canScrollInDirection(orientation,if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) dx else dy)
                            ) {
                                // Child can scroll, disallow parents to intercept
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // Child can't scroll, allow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Always returns the FrameLayout result; the host never intercepts for itself and only changes
     * whether its ancestors may.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

}
