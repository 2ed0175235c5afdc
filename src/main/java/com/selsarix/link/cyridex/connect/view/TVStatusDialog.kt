package com.selsarix.link.cyridex.connect.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.TvStatusDialogLayoutBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.DeviceStatusDef

/**
 * Tells the user that the connected TV is in standby or that its service is disabled
 * (DeviceStatusDef.STANDBY / SERVER_FORBIDDEN); a tap closes it.
 */
class TVStatusDialog : BaseActivity() {

    companion object {
        private const val EXTRA_STATUS = "status"

        @JvmStatic
        fun start(context: Context, status: Int) {
            context.startActivity(Intent(context, TVStatusDialog::class.java).apply {
                putExtra(EXTRA_STATUS, status)
                if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TvStatusDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val forbidden = intent.getIntExtra(EXTRA_STATUS, DeviceStatusDef.STANDBY) == DeviceStatusDef.SERVER_FORBIDDEN
        binding.statusText.setText(if (forbidden) R.string.tv_status_forbidden else R.string.tv_status_standby)
        binding.detailText.setText(if (forbidden) R.string.tv_status_forbidden_tip else R.string.tv_status_standby_tip)
        binding.rootLayout.setOnClickListener { finish() }
    }
}
