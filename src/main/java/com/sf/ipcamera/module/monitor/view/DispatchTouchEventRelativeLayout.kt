/*
 * Logs each touch event that reaches this layout and passes it to an optional listener before
 * normal dispatch. This lets a parent see every gesture, even one a child view ends up consuming.
 */
package com.sf.ipcamera.module.monitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import app.permission.Logger2

class DispatchTouchEventRelativeLayout(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val tag = "DispatchTouchEventRelativeLayout"

    var dispatchTouchEventListener: ((MotionEvent?) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger2.log(tag, ev.toString())
        dispatchTouchEventListener?.invoke(ev)
        // The listener only observes, so the result still comes from the normal RelativeLayout
        // dispatch.
        return super.dispatchTouchEvent(ev)
    }
}
