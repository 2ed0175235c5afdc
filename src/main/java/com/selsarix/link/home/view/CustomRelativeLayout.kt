/*
 * Detects mostly vertical drags over its children and reports their direction when the finger is
 * lifted. onInterceptTouchEvent records the down point and takes the gesture from the children
 * once the drag passes the touch slop. onTouchEvent then measures the release point against that
 * down point.
 */
package com.selsarix.link.home.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.abs

class CustomRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Receives true when the finger moved up and false when it moved down.
     */
    var verticalScrollListener:((isScrollUp: Boolean) -> Unit)? = null
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * This is a per-device threshold in pixels, so small jitters do not count as drags.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    companion object {
        private const val TAG = "CustomRelativeLayout"
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN->{
                lastTouchX = ev.x
                lastTouchY = ev.y
                Log.d(TAG, "Intercept down x $lastTouchX")
                Log.d(TAG, "Intercept down y $lastTouchY")
                // 当按下时，不立即拦截
            }


            MotionEvent.ACTION_MOVE->{
                val x = ev.x
                val y = ev.y
                val dx = abs(x - lastTouchX)
                val dy = abs(y - lastTouchY)

                // For example, with a slop of 8, dx=5 and dy=20 intercepts, but dx=25 and dy=20 is
                // treated as horizontal and the children keep the gesture.
                if (dy > touchSlop && dy > dx) {
                    // 垂直移动超过阈值
                    // 拦截事件
                    Log.d(TAG, "intercept vertical true")

                    return true
                }
            }
            MotionEvent.ACTION_UP->{
                Log.d(TAG, "Intercept up")}
        }

        // The down is never intercepted, so children still get taps and horizontal drags.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN->{
                Log.w(TAG, "touch down y " + ev.y)
            }
            MotionEvent.ACTION_MOVE->{
                val y = ev.y
            }
            MotionEvent.ACTION_UP->{
                val y = ev.y
                Log.d(TAG, "touch up y $y")
                // lastTouchY is set only in the intercept ACTION_DOWN branch. For example, down at
                // y=100 and up at y=160 with a slop of 8 gives deltaY=60, which is reported as
                // scroll down (false).
                val deltaY = y - lastTouchY
                if (abs(deltaY) > touchSlop) {
                    if (deltaY > 0) {
                        Log.d(TAG, "touch vertical scroll down")
                        verticalScrollListener?.invoke(false)

                    } else {
                        Log.d(TAG, "touch vertical scroll up")
                        verticalScrollListener?.invoke(true)
                    }
                }
            }
        }

        // Every event that reaches this view is consumed, so moves and the up event keep coming
        // here.
        return true
    }
}
