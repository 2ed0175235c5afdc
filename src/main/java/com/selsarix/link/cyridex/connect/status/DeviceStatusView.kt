/*
 * A ConstraintLayout that inflates the device status layout into itself and wraps its name, status
 * text, status point and icon views in a single StatusView holder. The click handlers for the info
 * area and the add button come in through the constructor. showStatus and hideStatus pass that
 * same holder to StatusAdapter2's addHolder and removeHolder.
 */
package com.selsarix.link.cyridex.connect.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.link.R
import statusview.StatusAdapter2
import statusview.StatusView

class DeviceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    onInfoClick: (View) -> Unit = {},
    onAddClick: (View) -> Unit = {},
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val statusHolder: StatusView

    init {
        // Inflation must come first, because every findViewById below looks for children that
        // exist only once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.device_status_layout, this)
        statusHolder = StatusView()
            .setContextFromView(this)
            .setDeviceNameView(findViewById<TextView>(R.id.tv_name))
            .setStatusTextView(findViewById<TextView>(R.id.tv_status))
            .setStatusPointView(findViewById<AppCompatImageView>(R.id.iv_status_point))
            .setIconView(findViewById<AppCompatImageView>(R.id.iv_status_icon))

        // The !! makes construction throw a NullPointerException if the layout lacks these ids,
        // and the default handlers do nothing.
        findViewById<ConstraintLayout>(R.id.tv_info_layout)!!.setOnClickListener(onInfoClick)
        findViewById<AppCompatImageView>(R.id.iv_add)!!.setOnClickListener(onAddClick)
    }

    fun showStatus() {
        StatusAdapter2.addHolder(statusHolder)
    }

    fun hideStatus() {
        StatusAdapter2.removeHolder(statusHolder)
    }
}
