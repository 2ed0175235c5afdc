/*
 * Fetches the guard configuration for the selected device and resolves guard QR codes, publishing
 * each result through a LiveData held for the view model's lifetime. Both public calls start a
 * coroutine in viewModelScope and return their LiveData at once, so the value arrives later by
 * postValue. Repeated calls post each new result to the same object.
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
import app.video.GuardQRInfo
import app.video.GuardQRInfoResponse
import com.selsarix.link.network.toSysCtrlQueryMap
import com.google.gson.Gson
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import qrcode.QRCodeUtil

class StartGuardViewModel : BaseViewModel2() {
    private val tag = "StartGuardViewModel"

    private val guardConfigLiveData: MutableLiveData<GuardConfig> = MutableLiveData()
    private val qrCodeInfoLiveData:MutableLiveData<GuardQRInfo> = MutableLiveData()

    /**
     * Each call starts a new fetch, but the returned LiveData is the same instance every time, so
     * one observer is enough.
     */
    fun getGuardConfig():LiveData<GuardConfig> {
        val exceptionHandler = createLocalHandler()
        viewModelScope.launch(exceptionHandler) {
            val guardConfig: GuardConfig = getGuardConfigFromServer()
            guardConfigLiveData.postValue(guardConfig)
        }
        return guardConfigLiveData
    }

    /**
     * Builds a one-entry query from the selected device's id, asks the sys-ctrl API for the raw
     * JSON and parses it with Gson, returning only the data field of the response.
     */
    private suspend fun getGuardConfigFromServer(): GuardConfig {
        // suspends until the current device has been emitted
        val currentDevice = LinkProviders.getInstance().observeSelectedDevice().first()
        val deviceId = currentDevice.device_id
        val body = mapOf<String, String>("device_id" to deviceId)
        val map = body.toSysCtrlQueryMap()
        val jsonBody = ApiFactory.instance.createSysCtrlApi().getGuardConfig(map)
        Log.d(tag, "getGuardConfigFromServer: $jsonBody")

        val result = Gson().fromJson(jsonBody, GuardConfigResponse::class.java)
        return result.data
    }

    /**
     * Failures in fetching or parsing, and answers without QR info, go to onError rather than to
     * the returned LiveData.
     */
    fun getQRCodeInfoByUrl(qrUrl: String, onError: ((String) -> Unit)? = null) : MutableLiveData<GuardQRInfo>{
        // onError goes to the handler and is also used below, so one callback serves both the
        // thrown-failure path and the rejected-code path.
        val exceptionHandler = createLocalHandler(true, onError)
        viewModelScope.launch(exceptionHandler) {
            val jsonBody = QRCodeUtil.fetchQRCodeInfoByUrl(qrUrl)
            val qrCodeInfo = Gson().fromJson(jsonBody, GuardQRInfoResponse::class.java)
            // An expired or unknown code comes back with a non-zero code and no data: its message goes to onError.
            val info: GuardQRInfo? = qrCodeInfo.data
            if (qrCodeInfo.code != 0 || info == null) onError?.invoke(qrCodeInfo.msg) else qrCodeInfoLiveData.postValue(info)
        }
        return qrCodeInfoLiveData
    }

    fun reset() {
    }
}
