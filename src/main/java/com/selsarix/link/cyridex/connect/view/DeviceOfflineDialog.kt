/*
 * A dialog-styled activity that fades in and out and shows a tip chosen by whether isSelsarix902
 * is true for the selected device. Its confirm button closes it. On create it sets up the view
 * first and then launches a coroutine that sends a "wake_up" message to the selected device
 * through the device repository.
 */
package com.selsarix.link.cyridex.connect.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.isSelsarix902
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeviceOfflineDialog : BaseActivity() {
    private val tag = "DeviceOfflineDialog"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceOfflineDialog::class.java).apply {
                // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
                // the flag is added only in that case.
                if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun finish() {
        // Setting the transition right after super.finish replaces the default exit animation with
        // the fade.
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setContentView(R.layout.device_offline_dialog_layout)
        initView()
        pushTVAwakeMsg()
    }

    // Sends a wake-up message to the currently selected device
    private fun pushTVAwakeMsg(){
        // The coroutine is tied to lifecycleScope, so the send is cancelled if the activity is
        // destroyed before the first selected device is emitted.
        lifecycleScope.launch {
            val repo = LinkProviders.getDeviceRepo()
            val device = LinkProviders.getDeviceRepo().observeSelectedDevice().first()
            repo.pushTvMsg(device,"wake_up")
        }

    }

    private fun initView() {
        findViewById<TextView>(R.id.confirm_tv)!!.setOnClickListener{
            finish()
        }
        // This waits on the calling thread for the first emitted selected device, so the tips text
        // is set inside onCreate, before the layout is first shown.
        val device = runBlocking {
            LinkProviders.getDeviceRepo().observeSelectedDevice().first()
        }
        if (device.isSelsarix902()){
            findViewById<TextView>(R.id.tips)!!.setText(R.string.device_offline_tips_coo902)
        }else{
            findViewById<TextView>(R.id.tips)!!.setText(R.string.device_offline_tips)
        }
    }
}
