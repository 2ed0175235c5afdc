/*
 * Never intercepts touches itself, but keeps its parent from intercepting while a child asks it to
 * or while more than one finger is down.
 */
package com.selsarix.link.module.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class PhotoViewWrapper(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var disallowIntercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val isMultiTouch = ev.pointerCount > 1
        parent.requestDisallowInterceptTouchEvent(disallowIntercept || isMultiTouch)
        return false
    }

    /**
     * A true request is passed up at once; a false one only takes effect at the next intercept
     * check.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        if (disallowIntercept) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }
}
