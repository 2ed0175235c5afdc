/*
 * Inflates ipc_view_time_wheelview into this LinearLayout and exposes its hour and minute wheels
 * and their labels as public fields for callers to configure.
 */
package com.sf.ipcamera.module.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import com.sf.ipcamera.R

class IpcTimeWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {
    lateinit var hourWheel: NumberWheelView

    lateinit var minuteWheel: NumberWheelView

    lateinit var hourLabel: TextView

    lateinit var minuteLabel: TextView

    /**
     * The fields are bound here, so they can be used as soon as the view is constructed.
     */
    init {
        val timeWheelLayout = LayoutInflater.from(context).inflate(R.layout.ipc_view_time_wheelview, this, true)
        hourWheel = timeWheelLayout.findViewById(R.id.wheel_picker_time_hour_wheel)
        minuteWheel = timeWheelLayout.findViewById(R.id.wheel_picker_time_minute_wheel)
        hourLabel = timeWheelLayout.findViewById(R.id.wheel_picker_time_hour_label)
        minuteLabel = timeWheelLayout.findViewById(R.id.wheel_picker_time_minute_label)
    }
}
