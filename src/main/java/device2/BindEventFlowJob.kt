/*
 * Listens for websocket messages with the "bind" event and, if no valid device is currently
 * selected, asks the user on the foreground activity whether to open the device list.
 */
package device2

import app.common.DialogHelper
import com.selsarix.link.MyApplication
import com.selsarix.link.home.device.DeviceListActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

object BindEventFlowJob {
    suspend operator fun invoke(scope: CoroutineScope) {
        DeviceRepository.getWsMessages()
            .filter { it.event == "bind" }
            .collectLatest() { message ->
                // 显示弹窗
                val activity = MyApplication.currentActivity?.get() ?: return@collectLatest
                if (!DeviceRepository.getCurrentDevice().first().valid &&
                    DialogHelper.showConfirmDialog(activity, "为您发现同账号设备,是否连接操控该设备？")) {
                    DeviceListActivity2.start(activity)
                }
            }
    }
}
