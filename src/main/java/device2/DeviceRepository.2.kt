package device2

import android.app.Application
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import user.UserManager
import app.delegates.ApplicationHolder
import app.device2.CyridexApi
import app.json.JsonParser
import app.network2.ServerConfig
import app.websocket.ClientIDListener
import app.websocket.MessageListener
import app.websocket.ResultListener
import device2.UniqueClientIdOnLineCallback
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.network.HttpResult
import com.selsarix.link.network.api.CyriDexServerApi
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import com.selsarix.sdk.ccutil.spFlow
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 设备链接
 */
object DeviceRepository {
    const val TAG = "IDeviceRepository"
    const val CURRENT_DEVICE = "current_device"

    // 本机设备 id
    private val deviceId = DeviceIdUtil.getUniqueId()

    private val spUtil = ApplicationHolder.application.getSharedPreferences("SpUtil", Context.MODE_PRIVATE)
    private val sharedPreferences = ApplicationHolder.application.getSharedPreferences(
        if (ServerConfig.getServerType() == "default") "smartLifeSp" else "test",
        Context.MODE_PRIVATE
    )

    // 登出之后刷新设备列表
    private val logoutCounter = MutableStateFlow(0)

    // 刷新本地设备列表
    private val refreshTrigger = MutableStateFlow(0)

    // 连接中的
    private val connectingDeviceFlow = MutableStateFlow(CLDevice())
    // 没有有效的当前设备时使用的设备
    private val deviceFlow = MutableStateFlow(CLDevice())

    /**
     * One dedicated thread, so reads and writes of the saved current device run in order and never
     * race each other.
     */
    private val listScope = newSingleThreadContext("device_list_thread")

    private val _wsMessages = callbackFlow<WebSocketRecMessage> {
        val listener = MessageListener { trySend(it) }
        CyridexApi.getInstance().addMessageListener(listener)
        awaitClose {
            CyridexApi.getInstance().removeMessageListener(listener)
        }
    }

    // 自己的cid
    private val selfCidFlow = callbackFlow {
        // onStart runs first, so neither this send nor init() happens until "agreePrivacy" is
        // true. A missing client id is sent as "", which device registration filters out.
        trySend(CyridexApi.getInstance().getClientID() ?: "")
        val listener = ClientIDListener {
            trySend(CyridexApi.getInstance().getClientID() ?: "")
        }
        // The listener is added before init(), so an id change raised during init is not missed.
        CyridexApi.getInstance().addClientIDListener(listener)
        CyridexApi.getInstance().init()

        awaitClose {
            CyridexApi.getInstance().removeInitCallback(listener)
        }
    }.onStart {
        // 等待同意隐私协议
        sharedPreferences.spFlow("agreePrivacy") { sp, key -> sp.getBoolean(key, false) }.first { it }
    }.distinctUntilChanged()
        .onEach {
            Log.d(TAG, "self cid: $it")
        }
        .shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    // 远程设备列表
    private val remoteDevicesFlow = logoutCounter.mapLatest {
        // mapLatest drops an unfinished fetch when a logout bumps the counter. A failed or empty
        // response gives an empty list.
        serverApi.getDeviceList().getOrNull()?.data?.list ?: emptyList<CLDevice>().sortedBy { it.cid }
    }.retryWhen { _, _ ->
        emit(emptyList())
        // On any exception this emits an empty list, waits 2 s and restarts the whole chain. It
        // retries forever.
        delay(2000)
        true
    }
        .onEach {
            // Lists with the same cids in the same order count as equal, so changes to other
            // fields of a device are not emitted again.
            Log.d(TAG, "remoteDevices: $it")
        }.distinctUntilChanged { old, new ->
            old.map { it.cid } == new.map { it.cid }
        }.stateIn(GlobalScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Each collection starts its own NSD discovery, and cancelling the collection stops it. If
     * discovery fails to start, the channel is closed and the flow ends with that exception.
     */
    private val discoveredDeviceFlow = callbackFlow<CLDevice> {
        val listener = NsdDiscoveryListener(this, ApplicationHolder.application)
        listener.start()
        Log.d(TAG, "start discovery: ")
        awaitClose {
            Log.d(TAG, "stop discovery: ")
            listener.stop()
        }
    }.onEach {
        // Holds every found device for 2 s before it passes on, so bursts from the network are
        // spread out.
        delay(2000)
    }

    // 本地设备列表
    private val localDevicesFlow = refreshTrigger.flatMapLatest {
        // Each refreshTrigger bump restarts discovery and the list from empty. Merging
        // currentDevice keeps the connected device in the list. A device seen again replaces the
        // one with the same cid and moves to the end: [A, B] plus A' gives [B, A'].
        Log.d(TAG, "local list refresh: $it")
        merge(discoveredDeviceFlow, currentDevice)
            .filter { device -> device.valid }
            .scan(emptyList<CLDevice>()) { results, device ->
                results.filterNot { it.cid == device.cid } + device
            }
    }.distinctUntilChanged { old, new ->
        old.map { it.cid } == new.map { it.cid }
    }
        .onEach {
            Log.d(TAG, "localDevices: $it")
        }.stateIn(GlobalScope, SharingStarted.WhileSubscribed(), emptyList())

    // 当前设备
    private val currentDeviceFlow = spUtil.spFlow(CURRENT_DEVICE) { _, _ ->
        loadCurrentDevice()
    }.combine(deviceFlow) { current, device ->
        if (!current.valid) device else current
    }.onEach {
        // Every change of the saved key reloads it from the server. If the saved device is not
        // valid, the fallback deviceFlow is used.
        Log.d(TAG, "connectedDevice: $it")
    }.flowOn(listScope).shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    private val connectingDeviceLogFlow = connectingDeviceFlow.onEach {
        Log.d(TAG, "connecting device: $it")
    }

    private val connectedFlow = currentDeviceFlow.mapLatest { device ->
        val cid = device.cid
        // A blank cid means no device is chosen, so any existing link is dropped.
        if (cid.isBlank()) {
            CyridexApi.getInstance().disconnect()
            false
        } else {
            // mapLatest cancels this wait when the current device changes, and
            // invokeOnCancellation then removes the listener.
            suspendCancellableCoroutine<Boolean> { cont ->
                val listener = object : ResultListener {
                    override fun onResult(clientId: String?, result: Boolean) {
                        cont.resume(result)
                        CyridexApi.getInstance().removeResultListener(this)
                    }
                }
                CyridexApi.getInstance().addResultListener(listener)
                CyridexApi.getInstance().connectDevice(cid)
                cont.invokeOnCancellation {
                    CyridexApi.getInstance().removeResultListener(listener)
                }
            }
        }
    }.distinctUntilChanged()
        .onEach {
            Log.d(TAG, "connected: $it")
        }
        .shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * When connected turns false, transformLatest cancels the inner flow. Until then it retries
     * the bind-user query every 2 s until it succeeds. A success without data sends nothing, and
     * awaitClose keeps the flow open.
     */
    private val remoteUserFlow = connectedFlow.transformLatest { connected ->
        if (connected) {
            emitAll(callbackFlow<TVUserInfoEvent> {
                val device = currentDevice.first()
                var success = false
                while (!success) {
                    serverApi.getTvBindUser(device.device_id.orEmpty(), deviceId).onSuccess {
                        it.data?.let { data -> send(data) }
                        success = true
                    }.onFailure {
                        delay(2000L)
                    }
                }
                awaitClose()
            })
        }
    }.onEach {
        Log.d(TAG, "TVUserInfo: $it")
    }.distinctUntilChanged()
        .shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    // 远程设备列表
    val remoteDevices: Flow<List<CLDevice>>
        get() = remoteDevicesFlow
    // 本地设备列表
    val localDevices: Flow<List<CLDevice>>
        get() = localDevicesFlow
    // 远程用户信息
    val remoteUser: SharedFlow<TVUserInfoEvent>
        get() = remoteUserFlow
    // 本机 cid
    val selfCid: Flow<String>
        get() = selfCidFlow
    // 是否连接上设备
    val connected: Flow<Boolean>
        get() = connectedFlow
    // 正在连接上的设备
    val connectingDevice: Flow<CLDevice>
        get() = connectingDeviceLogFlow
    // 当前连接上的设备
    val currentDevice: Flow<CLDevice>
        get() = currentDeviceFlow

    /**
     * Holds the scope of the latest connect() so disconnect() can cancel its pending
     * authorization.
     */
    private var scope: CoroutineScope? = null

    // 局域网内的设备发现
    private class NsdDiscoveryListener(
        private val sendChannel: SendChannel<CLDevice>,
        application: Application
    ) : NsdManager.DiscoveryListener {
        private val nsdManager = application.getSystemService(Context.NSD_SERVICE) as NsdManager

        private val resolveListener = object : NsdManager.ResolveListener {
            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                Log.e(TAG, "onResolveFailed: $serviceInfo, $errorCode")
            }

            override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                Log.d(TAG, "onServiceResolved: $serviceInfo")
                // Services without a "cid" TXT attribute are ignored. All attributes are copied
                // into extra, and a null value becomes "".
                val cid = serviceInfo.attributes["cid"]?.toString(Charsets.UTF_8) ?: return
                val extra = HashMap<String, String>()
                serviceInfo.attributes.forEach { (key, value) ->
                    extra[key] = value?.toString(Charsets.UTF_8).orEmpty()
                }
                sendChannel.trySend(CLDevice(cid = cid, extra = extra))
            }
        }

        fun start() {
            nsdManager.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, this)
        }

        fun stop() {
            nsdManager.stopServiceDiscovery(this)
        }

        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            sendChannel.close(Exception("开始查询设备失败：$serviceType $errorCode"))
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            Log.e(TAG, "onStopDiscoveryFailed: $serviceType $errorCode")
        }

        override fun onDiscoveryStarted(serviceType: String) {
            Log.d(TAG, "onDiscoveryStarted: $serviceType")
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo) {
            Log.d(TAG, "onServiceLost: $serviceInfo")
        }

        override fun onDiscoveryStopped(serviceType: String) {
            Log.d(TAG, "onDiscoveryStopped: $serviceType")
        }

        override fun onServiceFound(serviceInfo: NsdServiceInfo) {
            Log.d(TAG, "onServiceFound: $serviceInfo")
            nsdManager.resolveService(serviceInfo, resolveListener)
        }
    }

    init {
        // These collectors never end, so the WhileSubscribed flows stay active for the life of the
        // process. This also keeps the message listener registered.
        GlobalScope.launch {
            launch {
                _wsMessages.collect()
            }
            launch(Dispatchers.IO) {
                remoteDevices.collect()
            }
            launch {
                localDevices.collect()
            }
        }
        GlobalScope.launch {
            // 断开连接则清空设备信息
            connected.filter { !it }.collectLatest {
                deviceFlow.value = CLDevice()
            }
        }
        GlobalScope.launch {
            // Registration is sent again whenever the cid or the user info changes. Failures are
            // only logged.
            combine(
                selfCid.filterNot { it.isBlank() }, accountRepo.userInfo()
            ) { cid, userInfo ->
                serverApi.registerDevice(
                    cid = cid,
                    deviceId = deviceId,
                    sysName = "andriod",
                    sysVer = Build.VERSION.RELEASE,
                    mobileInfo = Build.MODEL,
                    mobileToken = userInfo.access_token.orEmpty(),
                ).onFailure {
                    Log.w(TAG, "register device: $cid exception", it)
                }
            }.collect()
        }
    }

    private suspend fun getDevice(cid: String, deviceId: String, device: CLDevice = CLDevice()): CLDevice {
        // A failed request whose message is a JSON body {code, msg, data} is turned back into an
        // HttpResult. Any other failure becomes "网络请求失败".
        var result = serverApi.getDevice(cid, deviceId, this.deviceId, selfCidFlow.first())
        result.exceptionOrNull()?.let { e ->
            result = runCatching {
                Log.d("CyriDexServerApi", "httpRecovery: $e")
                try {
                    JSONObject(e.message).run {
                        val code = getInt("code")
                        val msg = getString("msg")
                        val data = if (has("data")) {
                            JsonParser().fromJson(getJSONObject("data").toString(), CLDevice::class.java)
                        } else {
                            null
                        }
                        HttpResult(code, msg, data)
                    }
                } catch (ex: Exception) {
                    throw Exception("网络请求失败")
                }
            }
        }

        Log.d(TAG, "get device of $cid: $result")
        // A success without data gives an empty CLDevice. Only a failure returns the passed-in
        // device.
        return result.map { it.data ?: CLDevice() }.getOrDefault(device)
    }

    // 是否连接上目标设备
    private suspend fun isConnectedTo(device: CLDevice) = suspendCancellableCoroutine<Boolean> { cont ->
        CyridexApi.getInstance().queryClientOnline(device.cid, object : UniqueClientIdOnLineCallback {
            override fun onResult(result: Boolean) {
                cont.resume(result)
            }
        })
    }

    // 登出
    suspend fun logout(device: CLDevice) {
        val result = serverApi.deleteTv(
            CyriDexServerApi.DeleteTvRequestData(
                UserManager.getInstance().accessToken,
                device.mac_addr,
                device.extra["vaid"] ?: "",
                device.extra["userPushId"] ?: ""
            )
        ).mapCatching {
            // A response the server marks unsuccessful counts as a failure, so the remote list is
            // not refreshed.
            if (!it.success) {
                throw Exception(it.msg)
            }
        }
        if (result.isSuccess) {
            // Bumping the counter makes remoteDevicesFlow fetch the list again.
            logoutCounter.update { it + 1 }
        }
        Log.d(TAG, "logout: $device: $result")
    }

    // 推送 TV 信息
    suspend fun pushTvMsg(device: CLDevice, msg: String): Result<Any?> {
        // A missing token or pushId is sent as an empty string.
        val token = accountRepo.userInfo().first().access_token ?: ""
        val pushId = device.extra["pushId"] ?: ""
        return serverApi.pushTvMsg(
            CyriDexServerApi.PushTvMsgRequestData(token, pushId, deviceId, msg, "0")
        ).mapCatching {
            if (!it.success) {
                throw Exception(it.msg)
            }
            it.data
        }.also { result ->
            Log.d(TAG, "pushTvMsg result: $result")
        }
    }

    // 向目标设备申请授权
    private suspend fun applyAuthByPush(device: CLDevice) = pushTvMsg(device,
        JsonParser().toJson(
            CmdInfo().apply {
                // The reply is matched by this same cmd in authorize().
                cmd = "device_auth"
                content = JsonParser().toJson(
                    hashMapOf(
                        "cmd" to "request",
                        "cid" to selfCidFlow.first(),
                        "device_id" to deviceId,
                        "device_name" to "${Build.BRAND}-${Build.MODEL}"
                    )
                )
            }
        )
    )

    // 授权申请
    private suspend fun authorize(device: CLDevice, onProcessMsg: suspend (String) -> Unit): Result<Any?> {
        // 同账号或 auth_type 为 3 的设备不必申请授权
        if (device.sameAccount || device.auth_info?.auth_type == 3) {
            return Result.success(Unit)
        }

        // A device that is not online gets the request as a push. An online one is asked through
        // applyAuth.
        val result = if (!isConnectedTo(device)) {
            // 没有连接上直接推送授权
            applyAuthByPush(device)
        } else {
            // 申请授权
            var applyResult = serverApi.applyAuth(
                CyriDexServerApi.AuthRequestData(device.device_id, device.cid, deviceId, selfCidFlow.first())
            )
            // Same error-body recovery as in getDevice.
            applyResult.exceptionOrNull()?.let { e ->
                applyResult = runCatching {
                    Log.d("CyriDexServerApi", "httpRecovery: $e")
                    try {
                        JSONObject(e.message).run {
                            val code = getInt("code")
                            val msg = getString("msg")
                            val data = if (has("data")) {
                                JsonParser().fromJson(getJSONObject("data").toString(), Any::class.java)
                            } else {
                                null
                            }
                            HttpResult(code, msg, data)
                        }
                    } catch (ex: Exception) {
                        throw Exception("网络请求失败")
                    }
                }
            }
            applyResult.mapCatching {
                if (!it.success) {
                    throw Exception(it.msg)
                }
                it.data
            }
        }

        if (result.isFailure) {
            return result
        }

        // Only reached once the request was sent successfully.
        onProcessMsg("请在电视端授权")
        // 等待授权
        return suspendCancellableCoroutine<Result<Any?>> { cont ->
            val listener = object : MessageListener {
                override fun onReceivedMessage(msg: WebSocketRecMessage?) {
                    val info = msg?.msg?.info
                    // Other messages, and device_auth replies whose cmd is neither "success" nor
                    // "fail", are ignored. There is no timeout: the wait ends only on a reply or
                    // on cancellation.
                    if (info != null && info.cmd == "device_auth") {
                        val map = JsonParser().fromJson(info.content.toString(), HashMap::class.java)
                        when (map["cmd"]) {
                            "success", "fail" -> {
                                val authResult: Result<Any?> = if (map["cmd"] == "success") {
                                    Result.success(Unit)
                                } else {
                                    Result.failure(Exception("授权失败"))
                                }
                                // Removed before resuming, so a second reply is never delivered to
                                // a continuation that has already resumed.
                                CyridexApi.getInstance().removeMessageListener(this)
                                cont.resume(authResult)
                            }
                        }
                    }
                }
            }
            CyridexApi.getInstance().addMessageListener(listener)
            cont.invokeOnCancellation {
                CyridexApi.getInstance().removeMessageListener(listener)
            }
        }.also {
            Log.d(TAG, "auth device $device: $it")
        }
    }

    // 连接设备
    suspend fun connect(device: CLDevice, onProcessMsg: suspend (String) -> Unit): Result<Any?> = coroutineScope {
        Log.d(TAG, "connect: $device")
        // Cancelling this scope from disconnect() ends the authorization wait, and connect() then
        // throws CancellationException.
        scope = this
        stopScan()
        connectingDeviceFlow.value = device
        authorize(device, onProcessMsg).onSuccess {
            // Saving the device updates currentDeviceFlow, which makes connectedFlow connect to
            // it.
            resetDevice(device)
        }.also {
            // Runs on failure as well, so the connecting state is always cleared.
            connectingDeviceFlow.value = CLDevice()
        }
    }

    // 通过连屏码连接设备
    suspend fun connect(linkCode: String, onProcessMsg: suspend (String) -> Unit): Result<Any?> {
        var result = serverApi.getDeviceByLinkCode(linkCode, deviceId, selfCidFlow.first())
        result.exceptionOrNull()?.let { e ->
            result = runCatching {
                Log.d("CyriDexServerApi", "httpRecovery: $e")
                try {
                    JSONObject(e.message).run {
                        val code = getInt("code")
                        val msg = getString("msg")
                        val data = if (has("data")) {
                            JsonParser().fromJson(
                                getJSONObject("data").toString(),
                                CyriDexServerApi.LinkCodeDeviceResponseData::class.java
                            )
                        } else {
                            null
                        }
                        HttpResult(code, msg, data)
                    }
                } catch (ex: Exception) {
                    throw Exception("网络请求失败")
                }
            }
        }

        return result.mapCatching {
            Log.d(TAG, "linkcode device: $it")
            val device = it.data?.device_info ?: CLDevice()
            // An unsuccessful response, or a device that is not valid, is reported as an invalid
            // link code.
            if (!it.success || !device.valid) {
                throw Exception("连屏码无效，请输入正确的连屏码")
            }
            // getOrThrow makes a failed connect the failure of this call.
            connect(device, onProcessMsg).getOrThrow()
        }.also {
            Log.d(TAG, "connect linkCode $linkCode: $it")
        }
    }

    // 取消连接设备
    suspend fun disconnect(device: CLDevice) {
        Log.d(TAG, "disconnect: $device")
        if (device.cid.isBlank()) return

        // Clearing the saved device makes connectedFlow disconnect.
        if (currentDeviceFlow.first().cid == device.cid) {
            resetDevice(CLDevice())
        }

        if (connectingDeviceFlow.first().cid == device.cid) {
            // 正在连接该设备时取消连接
            scope?.cancel()
        }
    }

    suspend fun scanDevices() {
        withContext(listScope) {
            refreshTrigger.update { it + 1 }
        }
    }

    private suspend fun stopScan() {
        withContext(listScope) {
        }
    }

    // 保存当前设备
    private suspend fun resetDevice(device: CLDevice) {
        // apply() writes asynchronously, and spFlow observes the change.
        withContext(listScope) {
            spUtil.edit().putString(CURRENT_DEVICE, JsonParser().toJson(device)).apply()
        }
    }

    private suspend fun loadCurrentDevice(): CLDevice = withContext(listScope) {
        val saved = spUtil.getString(CURRENT_DEVICE, null)?.let {
            JsonParser().fromJson(it, CLDevice::class.java)
        } ?: CLDevice()
        // Only a valid saved device is refreshed from the server. If that fails, the saved copy is
        // kept.
        if (saved.valid) getDevice(saved.cid, saved.device_id.orEmpty(), saved) else saved
    }
}
