package device2

import account.AccountRepository
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.cyridex.data.device.isSelsarix902
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.network.HttpResult
import com.selsarix.link.network.api.CyriDexServerApi
import com.selsarix.link.network.api.CyriDexServerApi.Companion.httpRecovery
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import com.selsarix.sdk.ccutil.spFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose

/**
 * The app-wide device repository behind DeviceRepository2: the cloud list, the LAN list (NSD),
 * the selected device (pref SpUtil/current_device), the P2P link to it and the TV's authorization.
 */
@Singleton
class DeviceRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val serverApi: CyriDexServerApi,
    internal val accountRepo: AccountRepository
) : DeviceRepository2 {

    private val deviceId get() = DeviceIdUtil.uniqueDid

    internal val _sp: SharedPreferences = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE)
    internal val _smartLifeSp: SharedPreferences = context.getSharedPreferences(privacyPrefsName(), Context.MODE_PRIVATE)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Bumped on bind/unbind events, unbind, remove and refresh: the cloud list is fetched again.
    internal val refreshCounter = MutableStateFlow(0)

    // Bumped by refresh: LAN discovery starts again.
    private val scanCounter = MutableStateFlow(0)

    private val connectingDeviceFlow = MutableStateFlow(CLDevice())

    // A connected device that is not saved (not of this account); empty when there is none.
    internal val currentDeviceFlow = MutableStateFlow(CLDevice())

    // Scope of the latest connect(), cancelled by a newer connect or by disconnect.
    private var connectScope: CoroutineScope? = null

    internal val messageFlow: Flow<WebSocketRecMessage> = callbackFlow {
        ReceivedStatusFlow()(this)
    }.shareIn(scope, SharingStarted.WhileSubscribed())

    private val selfCidFlow = callbackFlow {
        SelfCidFlow().collectSelfCid(this)
    }.onStart {
        SelfCidFlowCollector(this@DeviceRepositoryImpl)(this)
    }.distinctUntilChanged()
        .onEach { SelfCidLogger()(it) }
        .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    // Fetched again on each refresh and on each sign-in or sign-out, as DeviceRepository's list is.
    private val remoteDevicesFlow = combine(refreshCounter, accountRepo.observeUserInfo()) { refresh, _ -> refresh }.mapLatest {
        serverApi.getDeviceList().getOrNull()?.data?.list.orEmpty().sortedWith(DeviceCidComparator())
    }.retryWhen { cause, attempt ->
        RemoteDevicesCollector().invokeFlow(this, cause, attempt)
    }.onEach { RemoteDevicesLogger().logRemoteDevices(it) }
        .distinctUntilChanged(DeviceListComparator::isSameDevices)
        .stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    /** Devices found on the LAN; each collection runs its own NSD discovery. */
    internal val discoveredDevices: Flow<CLDevice> = callbackFlow<CLDevice> {
        val listener = NsdResolveListener(this, context)
        listener.startDiscovery()
        Log.d(TAG, "start discovery: ")
        awaitClose(StopDiscoveryAction(listener))
    }.onEach { DelayedLocalDevices()(it) }

    private val localDevicesFlow = scanCounter.transformLatest<Int, List<CLDevice>> {
        SpecialFlatMapLatest(this@DeviceRepositoryImpl)(this, it)
    }.distinctUntilChanged(DeviceOrderCheck::isSameOrder)
        .onEach { LocalDevicesLogger().logLocalDevices(it) }
        .stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    private val selectedDeviceFlow = _sp.spFlow(CURRENT_DEVICE) { _, _ ->
        loadCurrentDevice()
    }.combine(currentDeviceFlow) { saved, other ->
        CurrentDeviceSelector()(saved, other)
    }.onEach { CurrentDeviceLogger()(it) }
        .flowOn(Dispatchers.IO)
        .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    private val connectedFlow = selectedDeviceFlow.mapLatest { ConnectedCheck()(it) }
        .distinctUntilChanged()
        .onEach { ConnectedLogger().collectConnected(it) }
        .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    private val tvUserInfoFlow = connectedFlow.transformLatest<Boolean, TVUserInfoEvent> { RemoteUserFlow().invokeUserInfo(this, it) }
        .onEach { TVUserInfoLogger().logTvUserInfo(it) }
        .distinctUntilChanged()
        .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    init {
        scope.launch {
            launch { MessageFlowCollectJob(this@DeviceRepositoryImpl)(this) }
            launch { BindEventCollectJob(this@DeviceRepositoryImpl)(this) }
            launch { InitialDeviceCollector(this@DeviceRepositoryImpl).run() }
            launch {
                // 断开连接则清空设备信息
                connectedFlow.filter { !it }.collectLatest { currentDeviceFlow.value = CLDevice() }
            }
            launch {
                BooleanFilterFlow(connectedFlow).collect { MobileInfoSender().sendMobileInfo(it) }
            }
            launch {
                // Registers this phone again whenever its cid or the user changes.
                combine(NonEmptyStringFilterFlow(selfCidFlow), accountRepo.observeUserInfo()) { cid, userInfo ->
                    RegisterDeviceRequest().registerWithData(cid, userInfo).onFailure {
                        Log.w(TAG, "register device: $cid exception", it)
                    }
                }.collect()
            }
        }
    }

    override fun observeDevices(): Flow<List<CLDevice>> = remoteDevicesFlow

    override fun observeOnlineDevices(): Flow<List<CLDevice>> = localDevicesFlow

    override fun observeConnected(): Flow<Boolean> = connectedFlow

    override fun observeCurrentDevice(): Flow<CLDevice> =
        connectingDeviceFlow.onEach { ConnectingDeviceLogger()(it) }

    override fun observeSelectedDevice(): Flow<CLDevice> = selectedDeviceFlow

    override fun observeTvUserInfo(): Flow<TVUserInfoEvent> = tvUserInfoFlow

    override fun observeTvMsg(): Flow<String> = messageFlow.map { it.data.orEmpty() }

    /** The device as the server holds it now; [device] when the request fails. */
    internal suspend fun refreshDevice(cid: String, deviceId: String, device: CLDevice): CLDevice {
        val result = serverApi.getDevice(cid, deviceId, this.deviceId, selfCidFlow.first()).httpRecovery()
        Log.d(TAG, "get device of $cid: $result")
        return result.getOrNull()?.takeIf { it.success }?.data ?: device
    }

    internal suspend fun fetchDevice(cid: String, deviceId: String): CLDevice =
        refreshDevice(cid, deviceId, CLDevice())

    /** Saves [device] as the current device. */
    internal suspend fun syncDevice(device: CLDevice) {
        withContext(Dispatchers.IO) { SaveCurrentDeviceAction(device, this@DeviceRepositoryImpl).invoke() }
    }

    private suspend fun loadCurrentDevice(): CLDevice {
        val saved = _sp.getString(CURRENT_DEVICE, null)?.takeIf { it.isNotBlank() }?.let {
            Gson().fromJson(it, CLDevice::class.java)
        } ?: CLDevice()
        // Only a valid saved device is refreshed from the server; on failure the saved copy stays.
        return if (saved.valid) refreshDevice(saved.cid, saved.device_id, saved) else saved
    }

    private suspend fun isConnectedTo(device: CLDevice) = suspendCancellableCoroutine<Boolean> { cont ->
        CyridexApi.getInstance().queryClientOnline(device.cid, UniqueClientIdCallback(cont))
    }

    private suspend fun applyAuthByPush(device: CLDevice) = pushTvMsg(device,
        Gson().toJson(CmdInfo().apply {
            cmd = "device_auth"
            content = Gson().toJson(
                hashMapOf(
                    "cmd" to "request",
                    "cid" to selfCidFlow.first(),
                    "device_id" to deviceId,
                    "device_name" to "${Build.BRAND}-${Build.MODEL}"
                )
            )
        })
    )

    /**
     * Same account or auth_type 3 needs no authorization. Otherwise the TV is asked (by push when
     * it is not online, else by apply-auth) and its device_auth answer is awaited.
     */
    internal suspend fun awaitAuthConfirm(device: CLDevice, onProcessMsg: suspend (String) -> Unit): Result<*> {
        if (device.sameAccount || device.auth_info?.auth_type == 3) {
            return Result.success(Unit)
        }
        val result = if (!isConnectedTo(device)) {
            applyAuthByPush(device)
        } else {
            serverApi.applyAuth(
                CyriDexServerApi.AuthRequestData(device.device_id, device.cid, deviceId, selfCidFlow.first())
            ).httpRecovery().mapCatching {
                if (!it.success) throw Exception(it.msg)
                it.data
            }
        }
        if (result.isFailure) return result

        onProcessMsg("请在电视端授权")
        return suspendCancellableCoroutine<Result<Unit>> { cont ->
            val listener = DeviceAuthCallback(cont, device)
            CyridexApi.getInstance().addMessageListener(listener)
            cont.invokeOnCancellation(DeviceStatusUnsubscriber(listener))
        }.also { Log.d(TAG, "auth device $device: $it") }
    }

    override suspend fun connect(device: CLDevice, onProcessMsg: suspend (String) -> Unit): Result<*> = coroutineScope {
        connectScope?.cancel()
        connectScope = this
        Log.d(TAG, "connect: $device")
        if (device.cid == observeSelectedDevice().first().cid) {
            return@coroutineScope Result.success(Unit)
        }
        connectingDeviceFlow.value = device
        try {
            val newDevice = refreshDevice(device.cid, device.device_id, device)
            // 超过30秒，释放所有连接动作并提示连接失败
            val result = withTimeoutOrNull(30000L) {
                ConnectProcess(this@DeviceRepositoryImpl, newDevice, onProcessMsg).connect(this)
            } ?: Result.failure<Unit>(Exception(context.getString(
                if (newDevice.isSelsarix902()) R.string.device_offline_tips_coo902 else R.string.device_offline_tips
            )))
            if (result.isSuccess) {
                syncDevice(refreshDevice(device.cid, device.device_id, newDevice))
            }
            Log.d(TAG, "connect $device: $result")
            result
        } finally {
            connectingDeviceFlow.value = CLDevice()
        }
    }

    override suspend fun disconnect() {
        connectScope?.cancel()
        syncDevice(CLDevice())
    }

    override suspend fun disconnect(device: CLDevice) {
        Log.d(TAG, "disconnect: $device")
        if (device.cid.isBlank()) return
        if (observeSelectedDevice().first().cid == device.cid) {
            syncDevice(CLDevice())
        }
        if (connectingDeviceFlow.value.cid == device.cid) {
            connectScope?.cancel()
        }
    }

    override suspend fun connectByLinkCode(linkCode: String, onProcessMsg: suspend (String) -> Unit): Result<*> {
        val result = serverApi.getDeviceByLinkCode(linkCode, deviceId, selfCidFlow.first()).httpRecovery()
        return result.mapCatching {
            Log.d(TAG, "linkcode device: $it")
            val device = it.data?.device_info ?: CLDevice()
            if (!it.success || !device.valid) {
                throw Exception("连屏码无效，请输入正确的连屏码")
            }
            connect(device, onProcessMsg).getOrThrow()
        }.also { Log.d(TAG, "connect linkCode $linkCode: $it") }
    }

    override suspend fun unbindDevice(device: CLDevice) {
        val token = accountRepo.observeUserInfo().first().access_token.orEmpty()
        val result = serverApi.deleteTv(
            CyriDexServerApi.DeleteTvRequestData(
                token, device.mac_addr, device.extra["vaid"] ?: "", device.extra["userPushId"] ?: ""
            )
        ).mapCatching { if (!it.success) throw Exception(it.msg) }
        if (result.isSuccess) refreshCounter.update { it + 1 }
        Log.d(TAG, "unbind: $device: $result")
    }

    override suspend fun removeDevice(device: CLDevice) {
        val result = serverApi.deleteAuth(
            CyriDexServerApi.AuthRequestData(device.device_id, device.cid, deviceId, selfCidFlow.first())
        ).mapCatching { if (!it.success) throw Exception(it.msg) }
        if (result.isSuccess) {
            disconnect(device)
            refreshCounter.update { it + 1 }
        }
        Log.d(TAG, "remove: $device: $result")
    }

    override suspend fun pushTvMsg(device: CLDevice, msg: String): Result<*> {
        val token = accountRepo.observeUserInfo().first().access_token.orEmpty()
        val pushId = device.extra["pushId"] ?: ""
        return serverApi.pushTvMsg(
            CyriDexServerApi.PushTvMsgRequestData(token, pushId, deviceId, msg, "0")
        ).mapCatching {
            if (!it.success) throw Exception(it.msg)
            it.data
        }.also { Log.d(TAG, "pushTvMsg result: $it") }
    }

    override suspend fun refresh() {
        refreshCounter.update { it + 1 }
        scanCounter.update { it + 1 }
    }

    companion object {
        const val TAG = "IDeviceRepository"
        const val CURRENT_DEVICE = "current_device"
    }
}

/** The LAN devices that the local list merges with the selected device. */
internal fun remoteDevicesOf(repository: DeviceRepositoryImpl): Flow<CLDevice> = repository.discoveredDevices
