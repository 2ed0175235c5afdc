package device2

import android.net.nsd.NsdServiceInfo
import android.util.Log
import app.AppContext
import app.device2.CyridexApi
import app.nsd.NsdHelper
import app.websocket.MessageListener
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.network.api.CyriDexServerApi
import com.selsarix.network.data.account.SelsarixUserInfo
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import com.google.gson.Gson
import cyridex.sender.DeviceSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.coroutines.resume

/**
 * 设备仓库
 */
object DeviceRepository {

    private const val TAG = "IDeviceRepository"

    private val scope = CoroutineScope(Dispatchers.Default)

    // 是否需要刷新设备列表，主动触发
    private val refreshTrigger = MutableStateFlow(0)

    private val logoutCounter = MutableStateFlow(0)

    // 当前的设备
    private val currentDevice = MutableStateFlow(InvalidDevice)

    // 设备列表
    private val deviceList = MutableStateFlow(emptyList<CLDevice>())

    /**
     * Each bump of logoutCounter re-reads isLogin on IO. A newer bump cancels a read still in
     * progress. The value is not deduplicated, so every bump emits again, even when isLogin has
     * not changed.
     */
    val isRegisterFlow = logoutCounter.mapLatest {
        isLogin
    }.flowOn(Dispatchers.IO)

    /**
     * 获取当前的设备
     */
    fun getCurrentDevice(): Flow<CLDevice> {
        return currentDevice
    }

    /**
     * 获取设备列表
     */
    fun getDeviceList(): Flow<List<CLDevice>> {
        return deviceList
    }

    /**
     * 设置当前设备
     */
    private suspend fun setCurrentDevice(device: CLDevice) {
        currentDevice.emit(device)
    }

    /**
     * 刷新设备列表
     */
    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            // Both bumps feed the pipeline in init, which may write deviceList again after
            // loadDevices does.
            refreshTrigger.update { it + 1 }
            logoutCounter.update { it + 1 }
            loadDevices()
        }
    }

    /**
     * 刷新当前设备信息
     */
    suspend fun refreshCurrentDevice() {
        withContext(Dispatchers.IO) {
            val device = getCurrentDevice().first()
            if (!device.valid) {
                return@withContext
            }
            val newDevice = fetchDevice(device.cid, device.device_id, device)
            val cid = newDevice.cid
            // 获取期间当前设备可能已切换，只更新仍是同一设备的情况
            if (cid == getCurrentDevice().first().cid) {
                setCurrentDevice(newDevice)
            }
        }
    }

    init {
        scope.launch {
            // The refresh counter's value is ignored. It only forces a new emission, so the list
            // is fetched again even when login state is unchanged.
            combine(refreshTrigger, isRegisterFlow) { refresh, isRegister ->
                isRegister
            }.mapLatest {
                // A newer trigger cancels a fetch still in flight. A failed fetch yields an empty
                // list.
                if (it) {
                    val devices = fetchAllDevices()
                    devices ?: emptyList()
                } else {
                    emptyList()
                }
            }.distinctUntilChanged { old, new ->
                // 数量相同且每个位置的cid相同视为同一列表
                old.size == new.size && old.indices.all { old[it].cid == new[it].cid }
            }.collect {
                Log.d(TAG, "devices: ${it.joinToString { it.device_name }}")
                deviceList.value = it
            }
        }

        scope.launch {
            // Because isRegisterFlow emits on every refresh, the mobile device info is sent again
            // on each refresh while logged in. A newer emission cancels a send still running.
            isRegisterFlow.filter { it }.collectLatest {
                Log.d(TAG, "send message mobile device info: ")
                DeviceSender.sendMobileDeviceInfo()
            }
        }

        scope.launch {
            // Registration waits for a non-blank token, then runs again whenever either the token
            // or the user info emits. A null open_id or nick_name is sent as "".
            combine(registerTokenFlow.filter { it.isNotBlank() }, userInfoFlow) { token: String, info: SelsarixUserInfo ->
                cyriDexServerApi.registerDevice(
                    CyriDexServerApi.DeviceRegisterRequestData(
                        LocalDeviceInfo.getDeviceId(),
                        token,
                        info.open_id ?: "",
                        CyriDexServerApi.DeviceRegisterRequestExtra(info.nick_name ?: "")
                    )
                )
            }.collect()
        }
    }

    /**
     * 在云端的设备列表中找到这个设备
     */
    private suspend fun fetchDevice(cid: String, deviceId: String, device: CLDevice): CLDevice {
        // Both cid and device_id must match. If nothing matches or the fetch fails, the given
        // device is returned unchanged.
        return fetchAllDevices()?.find {
            it.cid == cid && it.device_id == deviceId
        } ?: device
    }

    /**
     * 获取设备
     */
    private suspend fun fetchAllDevices(): List<CLDevice>? {
        // Null when the request fails or carries no data.
        return cyriDexServerApi.getDeviceList().getOrNull()?.data
    }

    private suspend fun loadDevices() {
        // This list is sorted by cid, unlike the list written by the pipeline in init.
        deviceList.value = fetchAllDevices().orEmpty().sortedBy { it.cid }
    }

    /**
     * 通过NSD发现局域网中的设备
     */
    fun discoverLanDevices(): Flow<CLDevice> = callbackFlow {
        val helper = object : NsdHelper(AppContext.getContext()) {
            override fun onServiceResolved(service: NsdServiceInfo) {
                Log.d(TAG, "onServiceResolved: $service")
                Log.d(TAG, "onServiceResolved: host = ${service.host}")
                Log.d(TAG, "onServiceResolved: port = ${service.port}")
                Log.d(TAG, "onServiceResolved: app = ${service.attributes?.get("app")?.let { String(it) }}")
                service.attributes?.let { attributes ->
                    val cid = attributes["cid"]?.let { String(it) } ?: ""
                    val deviceId = attributes["device_id"]?.let { String(it) } ?: ""
                    val deviceName = attributes["device_name"]?.let { String(it) } ?: ""
                    val model = attributes["model"]?.let { String(it) } ?: ""
                    val chip = attributes["chip"]?.let { String(it) } ?: ""
                    val device = CLDevice(
                        device_id = deviceId,
                        cid = cid,
                        device_name = deviceName,
                        extra = mapOf("model" to model, "chip" to chip)
                    )
                    Log.d(TAG, "onServiceResolved: $device")
                    if (device.valid) {
                        trySend(device)
                    }
                }
            }

            override fun onNsdServiceLost(service: NsdServiceInfo) {
                Log.d(TAG, "onNsdServiceLost: $service")
            }
        }
        helper.startDiscovery()
        // Discovery keeps running until the collector cancels.
        awaitClose {
            Log.d(TAG, "stop discovery: ")
            helper.stopDiscovery()
        }
    }

    /**
     * 监听WS消息
     */
    fun messageFlow(): Flow<WebSocketRecMessage> = callbackFlow {
        val callback = MessageListener { message ->
            trySend(message)
        }
        CyridexApi.getInstance().addMessageListener(callback)
        awaitClose {
            CyridexApi.getInstance().removeMessageListener(callback)
        }
    }

    /**
     * 电视端的用户信息
     */
    val tvUserInfoFlow: Flow<TVUserInfoEvent> = callbackFlow {
        val subscriber = object {
            @Subscribe
            fun onEvent(tvUserInfo: TVUserInfoEvent) {
                trySend(tvUserInfo)
            }
        }
        // Each collector registers its own subscriber, and it is unregistered when that collection
        // ends.
        EventBus.getDefault().register(subscriber)
        awaitClose {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    /**
     * 等待电视端对设备连接的授权结果
     */
    suspend fun pairDevice(device: CLDevice): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val deviceStatusCallback = MessageListener { message ->
                if (message.event == "device_auth") {
                    val data = Gson().fromJson(message.data, WSMsgData::class.java)
                    // The isCompleted check keeps a second device_auth reply from resuming the
                    // continuation twice, which would throw. Replies for other cids are ignored,
                    // and any cmd other than "accept" counts as a refusal.
                    if (!continuation.isCompleted && data.cid == device.cid) {
                        if (data.cmd == "accept") {
                            continuation.resume(Result.success(Unit))
                        } else {
                            continuation.resume(Result.failure(DeviceException("电视端拒绝连接")))
                        }
                    }
                }
            }
            CyridexApi.getInstance().addMessageListener(deviceStatusCallback)
            // The listener is removed if the waiting caller is cancelled.
            continuation.invokeOnCancellation {
                CyridexApi.getInstance().removeMessageListener(deviceStatusCallback)
            }
        }
    }
}
