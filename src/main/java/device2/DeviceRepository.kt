/*
 * Keeps the phone's view of TV devices as coroutine flows: a server device list refetched when a
 * counter is bumped, a LAN list merged from NSD discovery and the saved current device, and a
 * connection state derived from that saved device. connect() first authorizes the device, either
 * at once, through applyAuth, or by push, and then waits for a websocket "device_auth" answer. It
 * then writes the device as JSON into preferences, where currentDeviceFlow picks it up and
 * connectedFlow asks CyridexApi to connect or disconnect. The client id flow waits for the
 * "agreePrivacy" flag before it initializes the API, and every call that needs the self cid
 * suspends until then. Two init blocks start long-running collectors on GlobalScope and on a
 * Default-dispatcher scope; these keep the shared flows active, register the device once a cid and
 * user info exist, and keep deviceList filled.
 */
package device2

import android.app.Application
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import user.UserManager
import app.support.AppContext
import app.nsd.NsdHelper
import com.google.gson.Gson
import app.websocket.ConnectionListener
import com.selsarix.link.cyridex.data.WSMsgData
import cyridex.sender.DeviceSender
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.delegates.ApplicationHolder
import app.device2.CyridexApi
import app.json.JsonParser
import app.network2.ServerConfig
import app.websocket.ClientIDListener
import app.websocket.MessageListener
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

/** Name of the prefs holding the privacy choice ("agreePrivacy") that the device repositories wait for. */
fun privacyPrefsName() = if (ServerConfig.getServerType() == "default") "smartLifeSp" else "test"

/**
 * 设备链接 / 设备仓库
 */
object DeviceRepository {
    const val TAG = "IDeviceRepository"
    /**
     * Preference key under which the current device is stored as JSON; resetDevice writes it and
     * currentDeviceFlow is built from spFlow on this key.
     */
    const val CURRENT_DEVICE = "current_device"

    // 本机设备 id
    private val deviceId get() = DeviceIdUtil.uniqueDid

    internal val _sp = ApplicationHolder.application.getSharedPreferences("SpUtil", Context.MODE_PRIVATE)
    /**
     * Read only for "agreePrivacy", which gates selfCidFlow; the file name depends on the server
     * type through privacyPrefsName.
     */
    private val sharedPreferences = ApplicationHolder.application.getSharedPreferences(
        privacyPrefsName(),
        Context.MODE_PRIVATE
    )

    // 登出之后刷新设备列表
    private val logoutCounter = MutableStateFlow(0)

    // 刷新本地设备列表
    private val refreshTrigger = MutableStateFlow(0)

    // 连接中的
    internal val currentDeviceState = MutableStateFlow(CLDevice())
    // 没有有效的当前设备时使用的设备
    internal val defaultDeviceState = MutableStateFlow(CLDevice())

    /**
     * Single-thread dispatcher: preference reads and writes in resetDevice, loadCurrentDevice,
     * scanDevices and currentDeviceFlow are confined to this one thread.
     */
    private val listScope = newSingleThreadContext("device_list_thread")

    /**
     * Cold flow: each collector registers its own MessageListener and removes it when collection
     * ends; trySend drops a message instead of suspending when the channel buffer is full.
     */
    private val _wsMessages = callbackFlow<WebSocketRecMessage> {
        val listener = MessageListener { trySend(it) }
        CyridexApi.getInstance().addMessageListener(listener)
        awaitClose {
            CyridexApi.getInstance().removeMessageListener(listener)
        }
    }

    // 自己的cid
    private val selfCidFlow = callbackFlow {
        // Emits the current id at once, empty when null, so collectors need not wait for the first
        // callback; blank values still pass, and callers such as the register job filter them out.
        trySend(CyridexApi.getInstance().getClientID() ?: "")
        // Re-reads the id from the API on each callback instead of taking it from the callback.
        val listener = ClientIDListener {
            trySend(CyridexApi.getInstance().getClientID() ?: "")
        }
        CyridexApi.getInstance().addClientIDListener(listener)
        // init() is called after the listener is added, so an id change reported during init()
        // still reaches the listener.
        CyridexApi.getInstance().init()

        awaitClose {
            CyridexApi.getInstance().removeInitCallback(listener)
        }
    }.onStart {
        // 等待同意隐私协议
        sharedPreferences.spFlow("agreePrivacy") { sp, key -> sp.getBoolean(key, false) }.first { it }
    }.distinctUntilChanged()
        .onEach {
            // Because of shareIn with WhileSubscribed and replay 1, the callbackFlow, and so
            // init(), runs once while any subscriber exists, and a late subscriber gets the last
            // cid at once.
            Log.d(TAG, "self cid: $it")
        }
        .shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    // 远程设备列表
    private val remoteDevicesFlow = logoutCounter.mapLatest {
        (serverApi.getDeviceList().getOrNull()?.data?.list ?: emptyList<CLDevice>()).sortedBy { it.cid }
    }.retryWhen { _, _ ->
        emit(emptyList())
        // If the upstream throws, an empty list is emitted and the fetch is retried after 2 s from
        // logoutCounter's current value, with no retry limit; a failed Result does not throw and
        // already maps to an empty list.
        delay(2000)
        true
    }
        .onEach {
            // Lists count as equal when their cid sequences match, so a change to other fields of
            // a device with the same cid is not emitted.
            Log.d(TAG, "remoteDevices: $it")
        }.distinctUntilChanged { old, new ->
            old.map { it.cid } == new.map { it.cid }
        }.stateIn(GlobalScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Each collection starts its own NSD discovery, and cancelling the collection stops it. If
     * discovery fails to start, the failure is logged and the flow ends without an error.
     */
    private val discoveredDeviceFlow = callbackFlow<CLDevice> {
        // The listener pushes resolved devices into this producer's channel, and it closes the
        // channel when discovery fails to start.
        val listener = NsdDiscoveryListener(this, ApplicationHolder.application)
        listener.start()
        Log.d(TAG, "start discovery: ")
        awaitClose {
            Log.d(TAG, "stop discovery: ")
            listener.stop()
        }
    }.onEach {
        // Holds each device for 2 s before passing it on, so a collection sees at most one new
        // device every 2 s and later finds wait in the buffer.
        delay(2000)
    }

    // 本地设备列表
    private val localDevicesFlow = refreshTrigger.flatMapLatest {
        // Each refreshTrigger bump cancels the previous merge, which stops its NSD discovery, and
        // starts a new one; scan emits its empty seed first, so each refresh starts from an empty
        // list.
        Log.d(TAG, "local list refresh: $it")
        // The saved current device joins the list even when NSD has not found it. In scan, a
        // device whose cid is already present is removed and appended again, so the list keeps one
        // entry per cid in order of latest sighting: [A,B] followed by A gives [B,A], which is
        // emitted because the cid order changed.
        merge(discoveredDeviceFlow, currentDeviceFlow)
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
    private val currentDeviceFlow = _sp.spFlow(CURRENT_DEVICE) { _, _ ->
        loadCurrentDevice()
    }.combine(defaultDeviceState) { current, device ->
        if (!current.valid) device else current
    }.onEach {
        // On each spFlow emission the saved device is reloaded (and refreshed from the server when
        // valid); when it is not valid, defaultDeviceState's value is used. The upstream runs on
        // listScope, and replay 1 gives new subscribers the last value.
        Log.d(TAG, "connectedDevice: $it")
    }.flowOn(listScope).shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Only adds logging and is not shared, so each collector of connectingDevice gets
     * currentDeviceState's value and its later changes.
     */
    private val connectingDeviceLogFlow = currentDeviceState.onEach {
        Log.d(TAG, "connecting device: $it")
    }

    /**
     * mapLatest cancels a connect still waiting when the current device changes; a blank cid
     * disconnects and yields false.
     */
    private val connectedFlow = currentDeviceFlow.mapLatest { device ->
        val cid = device.cid
        if (cid.isBlank()) {
            CyridexApi.getInstance().disconnect()
            false
        } else {
            // Suspends until the first result callback, where code 0 means connected; the listener
            // removes itself after resuming, and invokeOnCancellation removes it when the wait is
            // cancelled.
            suspendCancellableCoroutine<Boolean> { cont ->
                val listener = object : ConnectionListener {
                    override fun onResult(code: Int, message: String?, remoteID: String?) {
                        cont.resume(code == 0)
                        CyridexApi.getInstance().removeResultListener(this)
                    }
                }
                CyridexApi.getInstance().addResultListener(listener)
                // The listener is added before connectDevice, so a result reported during the call
                // is not lost.
                CyridexApi.getInstance().connectDevice(cid)
                cont.invokeOnCancellation {
                    CyridexApi.getInstance().removeResultListener(listener)
                }
            }
        }
    }.distinctUntilChanged()
        .onEach {
            // After distinctUntilChanged, repeated true or false values are dropped, so the init
            // job that reacts to false runs once for each drop in the connection.
            Log.d(TAG, "connected: $it")
        }
        .shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * When connected turns false, transformLatest cancels the inner flow. Until then the TV is
     * asked for its account and each answer is sent on.
     */
    private val remoteUserFlow = connectedFlow.transformLatest<Boolean, TVUserInfoEvent> { connected ->
        RemoteUserFlow().invokeUserInfo(this, connected)
    }.onEach {
        // distinctUntilChanged relies on TVUserInfoEvent's equals; replay 1 keeps the last account
        // info for new subscribers.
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
    fun getCurrentDevice(): Flow<CLDevice> = currentDeviceFlow

    /**
     * Returns the same shared flow as getCurrentDevice.
     */
    fun currentDeviceFlow(): Flow<CLDevice> = currentDeviceFlow

    /**
     * Set by connect(device) to its coroutineScope so that disconnect can cancel a connection
     * attempt, including the authorization wait.
     */
    internal var scope: CoroutineScope? = null

    // 局域网内的设备发现
    private class NsdDiscoveryListener(
        private val sendChannel: SendChannel<CLDevice>,
        application: Application
    ) : NsdManager.DiscoveryListener {
        private val nsdManager = application.getSystemService(Context.NSD_SERVICE) as NsdManager

        /**
         * A getter, so each resolveService call gets a new listener object; NsdManager rejects a
         * resolve listener that is still in use.
         */
        private val resolveListener: NsdManager.ResolveListener get() = object : NsdManager.ResolveListener {
            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                Log.e(TAG, "onResolveFailed: $serviceInfo, $errorCode")
            }

            override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                Log.d(TAG, "onServiceResolved: $serviceInfo")
                // Services without a "cid" TXT attribute are ignored; attribute values are byte
                // arrays decoded as UTF-8.
                val cid = serviceInfo.attributes["cid"]?.toString(Charsets.UTF_8) ?: return
                val extra = HashMap<String, String>()
                // Every TXT attribute, cid included, is copied into extra; a key with no value
                // becomes an empty string.
                serviceInfo.attributes.forEach { (key, value) ->
                    extra[key] = value?.toString(Charsets.UTF_8).orEmpty()
                }
                // trySend does not suspend inside the NSD callback; if the channel is closed or
                // full, the device is dropped.
                sendChannel.trySend(CLDevice(cid = cid, extra = extra))
            }
        }

        fun start() {
            // Browses DNS-SD services of type _http._tcp with this object as the listener, the
            // same object stop() passes to stopServiceDiscovery.
            nsdManager.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, this)
        }

        fun stop() {
            try {
                // stopServiceDiscovery throws IllegalArgumentException when this listener is not
                // registered, for example after onStartDiscoveryFailed; that case is only logged.
                nsdManager.stopServiceDiscovery(this)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "stopServiceDiscovery: $e")
            }
        }

        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            Log.e(TAG, "开始查询设备失败：$serviceType $errorCode")
            // Closing the channel ends the collecting flow normally; awaitClose then calls stop(),
            // whose exception is caught.
            sendChannel.close()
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
            // Each found service is resolved to read its TXT attributes; lost services are only
            // logged, so a lost device stays in the local list until the next refresh.
            nsdManager.resolveService(serviceInfo, resolveListener)
        }
    }

    init {
        // Keeps these flows collected for the life of the process so their shared states stay
        // active.
        GlobalScope.launch {
            launch {
                // Collecting keeps one message listener registered; the messages themselves are
                // discarded here.
                _wsMessages.collect()
            }
            launch(Dispatchers.IO) {
                remoteDevices.collect()
            }
            launch {
                // Collecting localDevices keeps NSD discovery running and keeps currentDeviceFlow
                // subscribed through the merge.
                localDevices.collect()
            }
        }
        GlobalScope.launch {
            // 断开连接则清空设备信息
            connected.filter { !it }.collectLatest {
                // Clearing the fallback device stops currentDeviceFlow from falling back to a
                // device that is no longer connected.
                defaultDeviceState.value = CLDevice()
            }
        }
        GlobalScope.launch {
            // combine waits for a non-blank cid and a first user info, then registers again on
            // every change of either; a failure is only logged and the job keeps running.
            combine(
                selfCid.filterNot { it.isBlank() }, accountRepo.observeUserInfo()
            ) { cid, userInfo ->
                RegisterDeviceRequest().registerWithData(cid, userInfo).onFailure {
                    Log.w(TAG, "register device: $cid exception", it)
                }
            }.collect()
        }
    }

    /**
     * Fetches one device from the server. On a failure whose message is a JSON body with code and
     * msg, that body is parsed into an HttpResult instead; any other failure becomes a generic
     * error, and the method then returns [device].
     */
    internal suspend fun updateDevice(cid: String, deviceId: String, device: CLDevice = CLDevice()): CLDevice {
        // Sends this phone's own id and cid; selfCidFlow.first() suspends until a cid has been
        // emitted, which requires the privacy flag to be true.
        var result = serverApi.getDevice(cid, deviceId, this.deviceId, selfCidFlow.first())
        result.exceptionOrNull()?.let { e ->
            result = runCatching {
                Log.d("CyriDexServerApi", "httpRecovery: $e")
                try {
                    // Any parse problem, such as a missing code or msg field, falls into the catch
                    // and becomes the generic failure.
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
        // A successful HttpResult with null data gives an empty CLDevice, not [device]; only a
        // failed result falls back to [device]. The success flag is not checked here.
        return result.map { it.data ?: CLDevice() }.getOrDefault(device)
    }

    // 是否连接上目标设备
    private suspend fun isConnectedTo(device: CLDevice) = suspendCancellableCoroutine<Boolean> { cont ->
        CyridexApi.getInstance().queryClientOnline(device.cid, UniqueClientIdOnLineCallback(cont))
    }

    // 登出
    suspend fun logout(device: CLDevice) {
        // The call counts as failed both on a request error and when the body's success flag is
        // false, in which case the server msg is the error.
        val result = serverApi.deleteTv(
            CyriDexServerApi.DeleteTvRequestData(
                UserManager.getInstance().accessToken,
                device.mac_addr,
                device.extra["vaid"] ?: "",
                device.extra["userPushId"] ?: ""
            )
        ).mapCatching {
            if (!it.success) {
                throw Exception(it.msg)
            }
        }
        if (result.isSuccess) {
            // Bumping the counter makes remoteDevicesFlow refetch and isRegisterFlow read the
            // login state again.
            logoutCounter.update { it + 1 }
        }
        // The result is only logged; callers get nothing back.
        Log.d(TAG, "logout: $device: $result")
    }

    // 推送 TV 信息
    suspend fun pushTvMsg(device: CLDevice, msg: String): Result<Any?> {
        // Waits for the first user info; a null token is sent as an empty string.
        val token = accountRepo.observeUserInfo().first().access_token ?: ""
        val pushId = device.extra["pushId"] ?: ""
        // Returns the response data when success is true, and otherwise a failure carrying the
        // server msg.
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
                // The push body is a CmdInfo whose content is itself a JSON string asking for
                // authorization with this phone's cid, id and a "brand-model" name, so the inner
                // map is JSON-encoded twice.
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
    internal suspend fun authorize(device: CLDevice, onProcessMsg: suspend (String) -> Unit): Result<Any?> {
        // 同账号或 auth_type 为 3 的设备不必申请授权
        if (device.sameAccount || device.auth_info?.auth_type == 3) {
            // Returns at once without waiting for any TV-side answer.
            return Result.success(Unit)
        }

        // When isConnectedTo resumes with false, the request goes by push; otherwise it goes
        // through applyAuth.
        val result = if (!isConnectedTo(device)) {
            // 没有连接上直接推送授权
            applyAuthByPush(device)
        } else {
            // 申请授权
            var applyResult = serverApi.applyAuth(
                CyriDexServerApi.AuthRequestData(device.device_id, device.cid, deviceId, selfCidFlow.first())
            )
            // Same recovery as in updateDevice, except that the data field is parsed as an untyped
            // object.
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
            // A body with success false becomes a failure that carries msg.
            applyResult.mapCatching {
                if (!it.success) {
                    throw Exception(it.msg)
                }
                it.data
            }
        }

        // A failure from either path ends here, before the user is prompted or any wait begins.
        if (result.isFailure) {
            return result
        }

        // Tells the caller to prompt the user; the method then waits, with no timeout, for the
        // TV's answer.
        onProcessMsg("请在电视端授权")
        // 等待授权
        return suspendCancellableCoroutine<Result<Any?>> { cont ->
            val listener = object : MessageListener {
                override fun onMessage(msg: WebSocketRecMessage) {
                    // Only "device_auth" events with cmd "success" or "fail" end the wait, and
                    // other cmds leave the listener in place. Unlike pairDevice, the cid is not
                    // matched, so the first such answer ends this wait.
                    if (msg.event == "device_auth") {
                        val map = JsonParser().fromJson(msg.data, HashMap::class.java)
                        when (map["cmd"]) {
                            "success", "fail" -> {
                                val authResult: Result<Any?> = if (map["cmd"] == "success") {
                                    Result.success(Unit)
                                } else {
                                    Result.failure(Exception("授权失败"))
                                }
                                // The listener is removed before resuming, so a second answer
                                // cannot try to resume the same continuation.
                                CyridexApi.getInstance().removeMessageListener(this)
                                cont.resume(authResult)
                            }
                        }
                    }
                }
            }
            CyridexApi.getInstance().addMessageListener(listener)
            // When the wait is cancelled, for example by disconnect cancelling connect's scope,
            // the listener is removed.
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
        // Stored so that disconnect can cancel this attempt while it is in progress.
        scope = this
        stopScan()
        // currentDeviceState holds the device being connected until authorize returns a result,
        // and is then set back to an empty device.
        currentDeviceState.value = device
        authorize(device, onProcessMsg).onSuccess {
            // Saving the device to preferences is what makes currentDeviceFlow emit and
            // connectedFlow call connectDevice; this method never connects directly.
            resetDevice(device)
        }.also {
            currentDeviceState.value = CLDevice()
        }
    }

    // 通过连屏码连接设备
    suspend fun connect(linkCode: String, onProcessMsg: suspend (String) -> Unit): Result<Any?> {
        // Resolves the link code to a device on the server, with the same JSON error-body recovery
        // as updateDevice.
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
            // A missing device_info becomes an empty CLDevice, which then fails the valid check.
            val device = it.data?.device_info ?: CLDevice()
            if (!it.success || !device.valid) {
                throw Exception("连屏码无效，请输入正确的连屏码")
            }
            // getOrThrow inside mapCatching turns a failed connect into a failure of this result.
            connect(device, onProcessMsg).getOrThrow()
        }.also {
            Log.d(TAG, "connect linkCode $linkCode: $it")
        }
    }

    /** Saves [device] as the current device (SaveCurrentDeviceBlock's rules). */
    internal suspend fun saveCurrentDevice(device: CLDevice) = coroutineScope {
        with(SaveCurrentDeviceBlock(device)) { invoke() }
    }

    /**
     * Same cold flow as messageFlow; each collector adds its own listener.
     */
    fun getWsMessages(): Flow<WebSocketRecMessage> = _wsMessages

    /**
     * Returns the mutable counter itself, so callers can bump it and trigger the same refetches as
     * logout.
     */
    fun getLogoutCounter(): MutableStateFlow<Int> = logoutCounter

    // 取消连接设备
    suspend fun disconnect(device: CLDevice) {
        Log.d(TAG, "disconnect: $device")
        // A blank cid does nothing.
        if (device.cid.isBlank()) return

        if (currentDeviceFlow.first().cid == device.cid) {
            // Writing an empty device makes currentDeviceFlow fall back to defaultDeviceState, and
            // connectedFlow disconnects when that fallback's cid is blank as well.
            resetDevice(CLDevice())
        }

        // currentDeviceState is non-empty only while connect() runs, so this cancels an attempt in
        // progress to the same device.
        if (currentDeviceState.first().cid == device.cid) {
            // 正在连接该设备时取消连接
            scope?.cancel()
        }
    }

    suspend fun scanDevices() {
        withContext(listScope) {
            // Restarts localDevicesFlow's discovery from an empty list, and also re-runs the
            // deviceList pipeline in the second init block.
            refreshTrigger.update { it + 1 }
        }
    }

    private suspend fun stopScan() {
        withContext(listScope) {
        }
    }

    // 保存当前设备
    private suspend fun resetDevice(device: CLDevice) {
        withContext(listScope) {
            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so a read that follows sees the new value.
            _sp.edit().putString(CURRENT_DEVICE, JsonParser().toJson(device)).apply()
        }
    }

    /**
     * Returns an empty CLDevice when nothing is saved; a valid saved device is refreshed through
     * updateDevice, which returns the saved copy if the request fails.
     */
    private suspend fun loadCurrentDevice(): CLDevice = withContext(listScope) {
        val saved = _sp.getString(CURRENT_DEVICE, null)?.let {
            JsonParser().fromJson(it, CLDevice::class.java)
        } ?: CLDevice()
        if (saved.valid) updateDevice(saved.cid, saved.device_id.orEmpty(), saved) else saved
    }

    // Work of the list jobs below; connect() keeps its own scope in [scope].
    private val workScope = CoroutineScope(Dispatchers.Default)

    // 设备列表
    private val deviceList = MutableStateFlow(emptyList<CLDevice>())

    /**
     * Reads isLogin on IO for the counter's initial value and again after each bump; there is no
     * distinct step, so repeated true values are emitted.
     */
    val isRegisterFlow = logoutCounter.mapLatest {
        UserManager.getInstance().isLogin
    }.flowOn(Dispatchers.IO)

    /**
     * 获取设备列表
     */
    fun getDeviceList(): Flow<List<CLDevice>> {
        // Exposed read-only; written by loadDevices and by the pipeline in the second init block.
        return deviceList
    }

    /**
     * 设置当前设备
     */
    private suspend fun setCurrentDevice(device: CLDevice) {
        resetDevice(device)
    }

    /**
     * Same as setCurrentDevice: writes the device to preferences.
     */
    internal suspend fun updateLocalDevice(device: CLDevice) = setCurrentDevice(device)

    /**
     * 刷新设备列表
     */
    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            // Both bumps feed the pipeline below, which may write deviceList again after
            // loadDevices does.
            refreshTrigger.update { it + 1 }
            logoutCounter.update { it + 1 }
            // Fetches directly so that deviceList holds fresh data when refresh returns; this copy
            // is sorted by cid, while the pipeline's copy keeps the server's order.
            loadDevices()
        }
    }

    /**
     * 刷新当前设备信息
     */
    suspend fun refreshCurrentDevice() {
        withContext(Dispatchers.IO) {
            val device = getCurrentDevice().first()
            // There is nothing to refresh when the current device is not valid.
            if (!device.valid) {
                return@withContext
            }
            // fetchDevice looks the device up in the full server list by cid and device_id, and
            // returns the old copy when it finds no match or the fetch fails.
            val newDevice = fetchDevice(device.cid, device.device_id, device)
            val cid = newDevice.cid
            // 获取期间当前设备可能已切换，只更新仍是同一设备的情况
            if (cid == getCurrentDevice().first().cid) {
                // Saving makes currentDeviceFlow emit again, which reloads the device through
                // updateDevice.
                setCurrentDevice(newDevice)
            }
        }
    }

    init {
        workScope.launch {
            // Re-runs on each refreshTrigger bump and each login-state emission; the refresh value
            // is ignored, but a change to it still restarts the fetch.
            combine(refreshTrigger, isRegisterFlow) { refresh, isRegister ->
                isRegister
            }.mapLatest {
                // When logged out, the list is empty and no request is made; a failed fetch also
                // gives an empty list.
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
                // Overwrites any list that loadDevices wrote earlier.
                deviceList.value = it
            }
        }

        workScope.launch {
            // Sends this phone's info every time isRegisterFlow emits true; collectLatest cancels
            // a send still running when the next true arrives.
            isRegisterFlow.filter { it }.collectLatest {
                Log.d(TAG, "send message mobile device info: ")
                DeviceSender.sendMobileDeviceInfo()
            }
        }
    }

    /**
     * 在云端的设备列表中找到这个设备
     */
    internal suspend fun fetchDevice(cid: String, deviceId: String, device: CLDevice): CLDevice {
        // Both cid and device_id must match; a failed fetch (null list) or no match returns
        // [device].
        return fetchAllDevices()?.find {
            it.cid == cid && it.device_id == deviceId
        } ?: device
    }

    /**
     * 获取设备
     */
    private suspend fun fetchAllDevices(): List<CLDevice>? {
        // Null when the request fails or the response has no data or list.
        return serverApi.getDeviceList().getOrNull()?.data?.list
    }

    private suspend fun loadDevices() {
        // A failed fetch empties the list.
        deviceList.value = fetchAllDevices().orEmpty().sortedBy { it.cid }
    }

    /**
     * 通过NSD发现局域网中的设备
     */
    fun discoverLanDevices(): Flow<CLDevice> = callbackFlow {
        // Unlike discoveredDeviceFlow, this uses NsdHelper, builds each CLDevice from named TXT
        // attributes, and sends only valid devices.
        val helper = object : NsdHelper(AppContext.getContext()) {
            override fun onNsdServiceResolved(service: NsdServiceInfo) {
                Log.d(TAG, "onServiceResolved: $service")
                Log.d(TAG, "onServiceResolved: host = ${service.host}")
                Log.d(TAG, "onServiceResolved: port = ${service.port}")
                Log.d(TAG, "onServiceResolved: app = ${service.attributes?.get("app")?.let { String(it) }}")
                // A service without an attribute map sends nothing; missing attributes become
                // empty strings.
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
        // Collection stays open until cancelled, and then discovery is stopped.
        awaitClose {
            Log.d(TAG, "stop discovery: ")
            helper.stopDiscovery()
        }
    }

    /**
     * 监听WS消息
     */
    fun messageFlow(): Flow<WebSocketRecMessage> = _wsMessages

    /**
     * 电视端的用户信息
     */
    val tvUserInfoFlow: Flow<TVUserInfoEvent> = callbackFlow {
        // Each collector registers its own subscriber, so every collector receives each
        // TVUserInfoEvent posted to the default bus; unregistering on close stops delivery.
        val subscriber = object {
            @Subscribe
            fun onEvent(tvUserInfo: TVUserInfoEvent) {
                trySend(tvUserInfo)
            }
        }
        EventBus.getDefault().register(subscriber)
        awaitClose {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    /**
     * 等待电视端对设备连接的授权结果
     */
    suspend fun pairDevice(device: CLDevice): Result<Unit> {
        // Waits, with no timeout, for a "device_auth" message with the device's cid; cmd "accept"
        // succeeds and any other cmd fails with DeviceException.
        return suspendCancellableCoroutine { continuation ->
            val deviceStatusCallback = object : MessageListener {
                override fun onMessage(message: WebSocketRecMessage) {
                if (message.event == "device_auth") {
                    val data = Gson().fromJson(message.data, WSMsgData::class.java)
                    // The isCompleted check skips a second matching message that arrives before
                    // the listener has been removed.
                    if (!continuation.isCompleted && data.cid == device.cid) {
                        CyridexApi.getInstance().removeMessageListener(this)
                        if (data.cmd == "accept") {
                            continuation.resume(Result.success(Unit))
                        } else {
                            continuation.resume(Result.failure(DeviceException("电视端拒绝连接")))
                        }
                    }
                }
                }
            }
            CyridexApi.getInstance().addMessageListener(deviceStatusCallback)
            continuation.invokeOnCancellation {
                // Cancelling the wait removes the listener, so it does not outlive the caller.
                CyridexApi.getInstance().removeMessageListener(deviceStatusCallback)
            }
        }
    }
}
