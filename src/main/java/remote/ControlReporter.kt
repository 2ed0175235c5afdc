/*
 * Sends "ControlShow" and "ControlClick" analytics events that carry a model name taken from the
 * control type and a support_coo_control flag. Types other than 1, 2 and 3 leave the model null,
 * so no event is sent. Every event that is sent first blocks the calling thread until the
 * selected-device flow gives its first value.
 */
package remote

import android.text.TextUtils
import android.util.Log
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import com.selsarix.link.cyridex.data.device.supportCooControl
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object ControlReporter {

    fun reportControlClick(type: Int) {
        var model: String? = null
        when (type) {
            1 -> model = "CoolControl"
            2 -> model = "TouchControl"
            3 -> model = "RemoteControl"
        }

        // A null model counts as empty, so a type such as 0 sends nothing.
        if (!TextUtils.isEmpty(model)) {
            AnalyticsHub.track(
                "ControlClick", ParamsBuilder.create()
                    .put("model", model!!)
                    .put("support_coo_control", isCooControlSupported().toString())
                    .getParams()
            )
        }
    }

    fun reportControlShow(type: Int) {

        var model: String? = null
        when (type) {
            1 -> model = "CoolControl"
            2 -> model = "TouchControl"
            3 -> model = "RemoteControl"
        }

        if (!TextUtils.isEmpty(model)) {
            AnalyticsHub.track(
                "ControlShow", ParamsBuilder.create()
                    .put("model", model!!)
                    .put("support_coo_control", isCooControlSupported().toString())
                    .getParams()
            )
        }
    }

    fun isCooControlSupported(): Boolean = run {
        // runBlocking holds the caller, often the UI thread, until the repository emits its first
        // selected device.
        val currentDevice = runBlocking {
            LinkProviders.getDeviceRepo().observeSelectedDevice().first()
        }

        // Comparing with true treats a null valid flag as false.
        if (currentDevice.valid == true && currentDevice.supportCooControl()) {
            Log.d(TAG, "updateViews: supportCooControl " + currentDevice.supportCooControl())
            true
        } else {
            Log.d(TAG, "updateViews: supportCooControl false")
            false
        }
    }
}
