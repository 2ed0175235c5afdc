/*
 * Renames the device, skipping the rename when the name is unchanged, then caches the new name,
 * shows it in the row and posts a DeviceNameChangedEvent.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import org.greenrobot.eventbus.EventBus
import event.DeviceNameChangedEvent

internal suspend fun IpcSettingActivity.saveContent(
    content: String,
    rowView: IpcSettingRowView
) {
    if (devName == content) return
    // An exception from the rename stops here, so the old name stays cached.
    renameDevice(content)
    devName = content
    rowView.setRightText(devName!!)
    EventBus.getDefault().post(DeviceNameChangedEvent())
}
