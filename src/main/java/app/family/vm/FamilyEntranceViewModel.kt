/*
 * Loads the guard configuration for the currently selected device and publishes it through
 * LiveData. getGuardConfig starts a new request on each call and returns the same LiveData at
 * once, so observers get the value only when the request finishes. Errors thrown inside the
 * coroutine go to the handler built by createLocalHandler.
 */
package app.family.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import app.httperror.createLocalHandler
import app.request.BaseViewModel2
import app.video.GuardConfig
import app.video.GuardConfigResponse
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.network.toSysCtrlQueryMap
import com.google.gson.Gson
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FamilyEntranceViewModel : BaseViewModel2() {
    private val tag = "FamilyEntranceVM"
    /**
     * One holder shared by every call, so repeated calls overwrite the last value rather than
     * creating new streams.
     */
    private val guardConfigLiveData = MutableLiveData<GuardConfig>()

    fun getGuardConfig(): LiveData<GuardConfig> {
        viewModelScope.launch(createLocalHandler()) {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed;
            // it may be set to null when the response has no data.
            guardConfigLiveData.value = fetchGuardConfig()
        }
        return guardConfigLiveData
    }

    private suspend fun fetchGuardConfig(): GuardConfig? {
        // Suspends until the first device is emitted; first() throws if the flow
        // completes empty.
        val currentDevice: CLDevice =
            LinkProviders.getDeviceRepo().observeSelectedDevice().first()
        val deviceId = currentDevice.device_id
        // The single device_id entry is turned into the query map by toSysCtrlQueryMap before the
        // request is sent.
        val params = mapOf(
            "device_id" to deviceId,
        )
        val paramsMap = params.toSysCtrlQueryMap()

        val json = ApiFactory.instance.createSysCtrlApi().getGuardConfig(paramsMap)
        Log.d(tag, "getGuardConfigFromServer: $json")
        // The response body is parsed again here and only its data field is returned.
        return Gson().fromJson(json, GuardConfigResponse::class.java).data
    }
}
