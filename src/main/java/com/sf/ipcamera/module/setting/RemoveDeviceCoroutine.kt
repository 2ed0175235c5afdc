/*
 * Asks for confirmation, then removes the device, posts a DeleteDeviceFinishEvent on the default
 * EventBus and closes the settings screen.
 */
package com.sf.ipcamera.module.setting

import app.dialog2.showConfirm
import event.DeleteDeviceFinishEvent
import org.greenrobot.eventbus.EventBus

internal class RemoveDeviceCoroutine(
    private val activity: IpcSettingActivity
) {

    suspend operator fun invoke() {
        // A true dialog result ends the call with nothing removed.
        if (activity.context.showConfirm(
                "确定删除设备吗？",
                "删除设备后，设备将从列表中移除",
                "取消",
                "删除"
            )
        ) return

        activity.removeDevice()
        EventBus.getDefault().post(DeleteDeviceFinishEvent())
        activity.finish()
    }

}
