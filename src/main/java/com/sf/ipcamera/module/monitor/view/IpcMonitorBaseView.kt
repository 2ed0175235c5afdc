/*
 * Base FrameLayout that inflates the subclass's root layout into itself during construction. It
 * also holds the CameraListener that subclasses call when their controls are used.
 */
package com.sf.ipcamera.module.monitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.camera.CameraListener
import app.camera.LoadingState

abstract class IpcMonitorBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    abstract fun getRootLayoutId(): Int

    /**
     * getRootLayoutId runs from this class's init, before subclass fields are set, so an override
     * must not read subclass fields.
     */
    val layoutId by lazy { getRootLayoutId() }

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    var functionListener: CameraListener? = null

    abstract fun setMonitorState(monitorState: LoadingState)

    fun attachFunctionListener(functionListener: CameraListener) {
        this.functionListener = functionListener
    }

    /**
     * After clearing, the subclass's null-safe listener calls do nothing until a new listener is
     * attached.
     */
    fun clearFunctionListener() {
        this.functionListener = null
    }

}
