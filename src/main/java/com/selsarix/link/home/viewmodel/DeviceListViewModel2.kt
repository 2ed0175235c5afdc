/*
 * Backs a device list screen. It merges the repository's device, online, selected and
 * current-device streams into one sorted list of wrapped devices. From that list it derives a
 * status line, a page flag and account flags, all exposed as LiveData. A ten-second countdown
 * started from timeoutTrigger decides when an empty list shows the not-found text instead of the
 * searching text. connect and disconnect look up a cid in the latest shared list before calling
 * the repository, and listeners registered on the CyridexApi singleton in init write deviceState.
 */
package com.selsarix.link.home.viewmodel

import account.AccountSyncRepository
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.device2.CyridexApi
import app.websocket.ConnectionListener
import app.websocket.MessageListener
import app.websocket.WsStateListener
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import device2.DeviceRepository2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.delegates.ToastUtil2
import javax.inject.Inject

@HiltViewModel
class DeviceListViewModel2 @Inject constructor(
    private val repo: DeviceRepository2,
    private val accountSyncRepo: AccountSyncRepository
) : ViewModel() {

    companion object {
        const val TAG = "DeviceLIstViewModel"
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
    }

    /**
     * Pairs a device with its state in this list. The STATE_ values below equal the outer numbers,
     * so the default of STATE_DISCONNECTED reads as STATE_IDLE.
     */
    data class DeviceWrapper(
        val device: CLDevice = CLDevice(),
        val connectingState: Int = STATE_DISCONNECTED
    ) {
        companion object {
            const val STATE_IDLE = 0
            const val STATE_CONNECTING = 1
            const val STATE_CONNECTED = 2
        }
        /**
         * Null cid and name become empty strings, so UI code never handles null here.
         */
        val cid: String
            get() = device.cid ?: ""
        val deviceName: String
            get() = device.device_name ?: ""
        val isValid: Boolean
            get() = device.valid
    }

    /**
     * Each callback here, onResult included whatever its code, sets deviceState to
     * STATE_DISCONNECTED.
     */
    private val connectListener = object : ConnectionListener {
        override fun onDisconnect(s: String?) {
            deviceState.value = STATE_DISCONNECTED
        }

        override fun onResult(code: Int, msg: String?, cmd: String?) {
            deviceState.value = STATE_DISCONNECTED
        }

        override fun onUnStable(s: String?) {
            deviceState.value = STATE_DISCONNECTED
        }
    }

    private val wsListener = object : MessageListener {
        override fun onMessage(message: WebSocketRecMessage?) {
            deviceState.value = STATE_CONNECTING
        }
    }
    private val errorListener = object : WsStateListener {
        override fun onOpen() {
            deviceState.value = STATE_CONNECTED
        }

        override fun onWSError(s: String?) {
            deviceState.value = STATE_CONNECTED
        }
    }

    /**
     * Listeners are added to the shared CyridexApi instance and must be removed in onCleared.
     * Otherwise the instance keeps this ViewModel reachable.
     */
    init {
        Log.d(TAG, "init: ")
        CyridexApi.getInstance().addResultListener(connectListener)
        CyridexApi.getInstance().addMessageListener(wsListener)
        CyridexApi.getInstance().addWebSocketListener(errorListener)
    }

    var deviceState = MutableLiveData<Int>()
    private val timeoutTrigger = MutableStateFlow(0)

    // Counts down from 10 to 0, one step per second, restarting on every trigger
    private val _timeLeft = timeoutTrigger.transformLatest {
        for (i in 10 downTo 0) {
            emit(i)
            delay(1000)
        }
    }

    /**
     * Becomes true only when the countdown emits 0. stateIn starts it at false, so the searching
     * text shows for the first ten seconds.
     */
    private val _overTime = _timeLeft.mapLatest {
        it <= 0
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * A repository refresh runs only for a positive trigger, so the initial 0 just subscribes.
     * transformLatest cancels the running combine whenever a new trigger arrives.
     */
    private val _allDevices = timeoutTrigger.transformLatest { trigger ->
        if (trigger > 0) {
            repo.refresh()
        }
        // The list is all devices, then online devices, then the selected device. distinctBy keeps
        // the first entry per cid, so a copy from observeDevices wins over duplicates. Blank cids
        // are dropped. Selected updates with an unchanged cid are ignored, and a blank current
        // device reaches combine only after a 500 ms delay.
        emitAll(
            combine(
                repo.observeDevices(),
                repo.observeOnlineDevices(),
                repo.observeSelectedDevice().distinctUntilChangedBy { clDevice -> clDevice.cid },
                repo.observeCurrentDevice().onEach { device ->
                    if (device.cid.isBlank()) delay(500)
                }
            ) { list, list1, connectedDevice, connectingDevice ->
                (list + list1 + connectedDevice).asSequence()
                    .filter { clDevice -> clDevice.cid.isNotBlank() }
                    .distinctBy { clDevice -> clDevice.cid }
                    .map {
                        // Example: devices [A,B], online [B,C], selected A, current C gives A
                        // connected, B idle, C connecting. The descending sort moves A to the
                        // front and, being stable, keeps B before C.
                        DeviceWrapper(
                            it, when (it.cid) {
                                // Selected is checked before current, so a device that is both
                                // shows as connected.
                                connectedDevice.cid -> DeviceWrapper.STATE_CONNECTED
                                connectingDevice.cid -> DeviceWrapper.STATE_CONNECTING
                                else -> DeviceWrapper.STATE_IDLE
                            }
                        )
                    }
                    // Connected device comes first
                    .sortedByDescending { if (it.connectingState == DeviceWrapper.STATE_CONNECTED) 2 else 0 }
                    .toList()
            }
        )
    }.onEach {
        // shareIn with a replay of 1 lets the indicator, the LiveData fields and
        // connect/disconnect share one upstream, and new collectors get the last list at once.
        Log.d(TAG, "devices: $it")
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * An empty list picks its text from the timeout. Otherwise a connecting device outranks a
     * connected one, and with neither the drag-or-tap prompt shows.
     */
    private val _indicator = combineTransform(_allDevices, _overTime) { list, overTime ->
        if (list.isEmpty()) {
            emit(if (overTime) "暂未发现设备" else "正在搜索设备中...")
            return@combineTransform
        }

        val connected = list.firstOrNull { it.connectingState == DeviceWrapper.STATE_CONNECTED }
        val connecting = list.firstOrNull {
            it.connectingState == DeviceWrapper.STATE_CONNECTING
        }

        if (connecting != null) {
            emit("正在连接 \u201c${connecting.deviceName}\u201d")
        } else if (connected != null) {
            emit("已连接 \u201c${connected.deviceName}\u201d")
        } else {
            emit("拖拽及点击设备建立连接")
        }
    }

    /**
     * Integer division by 6: 5 devices give 0, 6 give 1, 13 give 2. So hasPages is true only from
     * six devices up.
     */
    private val _pageCount = _allDevices.mapLatest { it.size / 6 }.distinctUntilChanged()

    private val pageTrigger = MutableStateFlow(0)

    val indicator = _indicator.asLiveData()
    val overTime = _overTime.asLiveData()
    val allDevices = _allDevices.asLiveData()
    val hasSameAccount =
        _allDevices.map { list -> list.any { it.device.sameAccount } }.asLiveData()
    val hasOtherAccount =
        _allDevices.map { list -> list.any { !it.device.sameAccount } }.asLiveData()
    val hasPages = _pageCount.map { it > 0 }.distinctUntilChanged().asLiveData()
    /**
     * Alternates two tips every five seconds while observed. If asLiveData stops the block after
     * the UI goes inactive, it restarts from the first tip.
     */
    val netTip = flow<String> {
        var flag = true
        while (true) {
            emit(if (flag) "自动发现同账号以及同一局域网下设备" else "确保手机和电视连接同一WIFI 去设置")
            delay(5000)
            flag = !flag
        }
    }.asLiveData()


    /**
     * Uses the latest shared list, or waits for the first one if nothing is collecting. An unknown
     * id yields a default CLDevice that fails the valid check, so the call returns quietly.
     * Repository messages are shown as toasts, and a failed result is passed to onFailure.
     */
    suspend fun connect(
        id: String,
        onFailure: suspend (Throwable) -> Unit = {},
    ) {
        val full = _allDevices.first()
        val device =
            full.firstOrNull { it.device.cid == id }?.device ?: CLDevice()
        if (!device.valid) {
            return
        }
        repo.connect(device) { message ->
            ToastUtil2.getInstance().show(message)
        }.onFailure {
            onFailure(it)
        }
    }

    /**
     * Unlike connect, there is no validity check here: an unknown id passes a default CLDevice to
     * repo.disconnect.
     */
    suspend fun disconnect(id: String) {
        val full = _allDevices.first()
        val device =
            full.firstOrNull { it.device.cid == id }?.device ?: CLDevice()
        repo.disconnect(device)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared: ")
        CyridexApi.getInstance().removeResultListener(connectListener)
        CyridexApi.getInstance().removeMessageListener(wsListener)
        CyridexApi.getInstance().removeWebSocketListener(errorListener)
    }
}
