package com.sf.ipcamera.module.setting

import androidx.lifecycle.lifecycleScope
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.permission.Logger2
import app.permission.ToastUtil2

class IpcSettingActivity : BaseIpcPublishListenActivity() {

    private fun initTimeWaterMaker(): (IpcSettingRowView) -> Unit {
        // true: On, false: Off
        var isTimeWaterMakerOn = false
        // Each returned handler keeps its own on/off state in this closure, and a tap always
        // requests the opposite of the last state reported for dp 104.
        return { currRowView ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                Logger2.log("IpcSettingActivity", "Handle time water exception: " + e.message)
                currRowView.isEnabled = true
                ToastUtil2.show(context, "\u7f51\u7edc\u5f02\u5e38")
            }) {
                // Blocks repeated taps while the toggle is in flight; the exception handler and
                // each update re-enable the row.
                currRowView.isEnabled = false
                // Publish dps
                val publishOk = publishDpFor("104", !isTimeWaterMakerOn)
                if (!publishOk) {
                    return@launch
                }

                // View changes after publish ok
                listenDpsUpdateFor("104").collect { isOn ->
                    isTimeWaterMakerOn = isOn
                    currRowView.setSwitchOn(isOn)
                    currRowView.isEnabled = true
                }
            }
        }
    }
}
