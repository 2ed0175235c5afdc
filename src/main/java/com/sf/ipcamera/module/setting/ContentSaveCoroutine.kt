package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import q00.c_2
import event.DeviceNameChangedEvent

private suspend fun IpcSettingActivity.saveContent(
    content: String,
    rowView: IpcSettingRowView
) {
    if (devName == content) return
    renameDeviceFor(content)
    // Set only after the rename returns; a throwing rename keeps the old name.
    devName = content
    rowView.setRightText(devName!!)
    c_2.f().q(DeviceNameChangedEvent())
}
