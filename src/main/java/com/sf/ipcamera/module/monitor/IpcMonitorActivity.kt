/*
 * Runs a live camera monitor screen for one device. It reads the device id from the launching
 * intent, builds a device handle and a P2P camera handle lazily from that id, and connects both to
 * three views that share one PanelListener. The lifecycle drives the stream: onResume loads the
 * saved clarity, then connects and previews, and onPause stops the preview and disconnects.
 * DeviceListener can also halt or restart the stream when dp "105" or the online status changes.
 * Each SDK callback is wrapped as a suspend function, so steps run in order inside lifecycleScope
 * coroutines and failures reach each launch's CoroutineExceptionHandler.
 */
package com.sf.ipcamera.module.monitor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.camera.CameraListener
import com.sf.ipcamera.module.playback.IpcPlaybackActivity
import app.camera.Direction
import app.camera.LoadingState
import app.camera.TalkState
import app.camera.VideoQuality
import app.camera.MuteState
import app.camera.UiState
import com.alibaba.fastjson.JSONObject
import com.efs.sdk.base.core.util.NetworkUtil
import com.sf.ipcamera.R
import com.sf.ipcamera.module.base.IpcBaseActivity
import com.sf.ipcamera.module.monitor.view.IpcMonitorLandscapeFunctionView
import com.sf.ipcamera.module.monitor.view.IpcMonitorPortraitFunctionView
import com.sf.ipcamera.module.monitor.view.IpcMonitorStateView
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.utils.AudioUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.api.WifiSignalListener
import devicelisteners.DeviceListenerAdapter
import app.dialog.NightVisionDialog
import event.DeleteDeviceFinishEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.Logger
import app.permission.StatsTracker
import app.permission.ToastUtil2
import app.permission.hasPermission
import app.permission.requestActivityPermission
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class IpcMonitorActivity : IpcBaseActivity() {

    companion object {
        const val TAG = "IpcMonitorActivity"

        @JvmStatic
        fun launch(context: Context, deviceId: String, deviceName: String) {
            val intent = Intent(context, IpcMonitorActivity::class.java).apply {
                putExtra("intent_devId", deviceId)
                putExtra("intent_devName", deviceName)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var context: Context

    /**
     * Stays null until readIntent runs in onCreate, and both lazy handles below capture whatever
     * value it holds when they are first accessed.
     */
    private var devId: String? = null       //设备ID
    private var devName: String? = null     //设备名称

    private var isPreviewing = false        //是否在预览
    private var isAudioTalking = false      //是否正在对讲
    /**
     * 1 means muted and 0 means sound, matching toMuteState; initMuteState overwrites it with the
     * camera's own value once preview succeeds.
     */
    private var mute = 1                    //是否静音
    /**
     * Only 2 and 4 are produced by the code; onResume reloads it from preferences before each
     * start.
     */
    private var clarity = 2                 //视频清晰度
    /**
     * Back-off in seconds before the next connect attempt; a failed start raises it by one, and it
     * returns to 0 after a successful start or a stop.
     */
    private var delaySeconds = 0            //延时时间

    /**
     * Built on first access with the devId held at that moment and then kept for the activity's
     * lifetime, so it must not be touched before readIntent.
     */
    private val device: ITuyaDevice? by lazy {
        TuyaHomeSdk.newDeviceInstance(devId)
    }

    /**
     * Null when the SDK returns no camera instance; every caller reaches it through a safe call or
     * an early return.
     */
    private val cameraP2p: ITuyaSmartCameraP2P<Any>? by lazy {
        TuyaIPCSdk.getCameraInstance()?.createCameraP2P(devId)
    }

    private lateinit var monitorStateView: IpcMonitorStateView
    private lateinit var monitorPortraitFunctionView: IpcMonitorPortraitFunctionView
    private lateinit var monitorLandscapeFunctionView: IpcMonitorLandscapeFunctionView

    /**
     * The listeners are held as fields so the same instances that are registered in initView and
     * startConnectAndPreview are the ones later cleared.
     */
    private val deviceListener = DeviceListener()
    private val p2pListener = P2pListener()
    private val panelListener = PanelListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ipc_monitor)
        context = this
        // readIntent must come before initView, because initView is the first code to touch the
        // lazy device and cameraP2p, and both read devId.
        readIntent()
        initView()
        // Both calls launch coroutines in lifecycleScope, so the OTA query and the signal flow are
        // cancelled when the activity is destroyed.
        checkUpgrade()
        setWifiSignalListener()
    }

    private fun readIntent() {
        devId = intent.getStringExtra("intent_devId")
        devName = intent.getStringExtra("intent_devName")
    }

    private fun initView() {
        monitorStateView = findViewById(R.id.monitorStateView)!!
        monitorPortraitFunctionView = findViewById(R.id.portraitLayout)!!
        monitorLandscapeFunctionView = findViewById(R.id.landscapeLayout)!!

        //初始化状态控件
        monitorStateView.setupCameraView(devId) {
            // The state view hands back its render target, and the P2P handle draws the camera
            // picture onto it.
            cameraP2p?.generateCameraView(it)
        }

        //初始化事件监听
        EventBus.getDefault().register(this)
        device?.registerDevListener(deviceListener)
        monitorStateView.attachFunctionListener(panelListener)
        monitorPortraitFunctionView.attachFunctionListener(panelListener)
        monitorLandscapeFunctionView.attachFunctionListener(panelListener)

        // Every view starts in the portrait layout; onConfigurationChanged and onMuteChanged
        // switch it afterwards.
        updateScreenOrientation(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        updateScreenOrientation(isPortrait)
        // context is this activity, so the cast succeeds; fullscreen is set only while landscape.
        if (isPortrait) {
            (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are detached from the bus, the views and the device first, then the device
        // handle and the P2P session are released.
        EventBus.getDefault().unregister(this)
        monitorStateView.clearFunctionListener()
        monitorPortraitFunctionView.clearFunctionListener()
        monitorLandscapeFunctionView.clearFunctionListener()
        device?.unRegisterDevListener()     //注销设备监听
        device?.onDestroy()
        cameraP2p?.destroyP2P()
    }

    override fun onPause() {
        super.onPause()
        // The stream runs only while the screen is in front; onResume starts it again.
        stopConnectAndPreview()
        StatsTracker.track("mobile_mpg_show")
    }

    override fun onResume() {
        super.onResume()
        //读取已保存的画质并开启预览
        clarity = getSavedClarity(devId)
        startConnectAndPreview(clarity)
    }

    //=================================播放控制=====================================

    /**
     * 展示状态纹理视图，启动p2p连接，监听设备请求，开启预览，更新UI状态，重置延时时间
     */
    private fun startConnectAndPreview(clarity: Int, delayTime: Long = delaySeconds * 1000L) {
        // While dp "105" is true, only the Ready state is shown, and no connection or listener is
        // set up.
        if (isSleeping()) {
            //设备已经休眠
            updateMonitorState(LoadingState.Ready)
            return
        }
        monitorStateView.showCameraView()
        // Inside apply, isConnecting is the P2P handle's property, so connect is skipped when a
        // connection is already in progress and preview starts directly.
        cameraP2p?.apply {
            //注册P2p监听
            AudioUtils.getModel(context)
            // The listener is registered on every start; stopConnectAndPreview removes it.
            registerP2PCameraListener(p2pListener)
            //连接或预览失败时加长延时并重试
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Logger.info(TAG, "Start connect and preview failed: ${throwable.message}")
                // Any exception from startConnect or startPreview lands here. For example, the
                // first failure raises delaySeconds from 0 to 1 and retries after 1000 ms, a
                // second failure retries after 2000 ms, and success resets it to 0.
                delaySeconds += 1
                startConnectAndPreview(clarity)
            }
            //合并执行
            lifecycleScope.launch(exceptionHandler) {
                //更新加载状态
                updateMonitorState(LoadingState.LoadingCameraSteam())
                //延时
                delay(delayTime)
                //判断是否正在连接
                if (!isConnecting) {
                    //建立p2p连接
                    startConnect()
                }
                //开启预览
                startPreview(clarity)
                // Set only after startPreview has resumed successfully; stopConnectAndPreview
                // reads it to decide whether a preview has to be stopped.
                isPreviewing = true
                //更新加载完成状态
                updateMonitorState(LoadingState.Empty)
                //初始化设备名称、静音和画质状态
                initDeviceState()
                //恢复延时时间
                delaySeconds = 0
            }
        }
    }

    /**
     * 暂停纹理视图，终止p2p，移除监听，停止预览，重置延时时间
     */
    private fun stopConnectAndPreview() {
        // When sleeping, it returns before pausing the view, removing the listener or
        // disconnecting.
        if (isSleeping()) {
            return      //不再响应事件
        }
        monitorStateView.pauseCamera()
        val cameraP2p = cameraP2p ?: return
        //解除p2p监听
        AudioUtils.changeToNomal(context)
        // The listener is removed synchronously, before the coroutine stops the session.
        cameraP2p.removeOnP2PCameraListener()
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.info(TAG, "Stop connect and preview failed: ${throwable.message}")
        }
        //合并执行
        lifecycleScope.launch(exceptionHandler) {
            //终止预览
            if (isPreviewing) {
                // If stopPreview throws, isPreviewing stays true and stopConnect is not reached;
                // the handler only logs.
                stopPreview()
                isPreviewing = false
            }
            //中断p2p连接
            stopConnect()
            //恢复延迟
            delaySeconds = 0
        }
    }

    /**
     * Same pattern as the wrappers below: onSuccess resumes with Unit, and onFailure resumes with
     * a RuntimeException that drops the error code and propagates to the launching coroutine's
     * handler.
     */
    private suspend fun startPreview(quality: Int) = suspendCoroutine<Unit> { cont ->
        Logger.info(TAG, "Start preview: $quality")
        //开启预览
        cameraP2p?.startPreview(quality, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Start preview success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Start preview failed")
                cont.resumeWithException(RuntimeException("Start preview failed"))
            }
        })
    }

    private suspend fun stopPreview() = suspendCoroutine<Unit> { cont ->
        Logger.info(TAG, "Stop preview")
        //停止预览
        cameraP2p?.stopPreview(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Stop preview success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Stop preview failed")
                cont.resumeWithException(RuntimeException("Stop preview failed"))
            }
        })
    }

    /**
     * Connects using devId read from the intent; the failure log keeps only the session and
     * request ids.
     */
    private suspend fun startConnect() = suspendCoroutine<Unit> { cont ->
        Logger.info(TAG, "Start connect")
        //开启p2p连接
        cameraP2p?.connect(devId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Connect success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Connect failed $sessionId,$requestId")
                cont.resumeWithException(RuntimeException("Connect failed"))
            }
        })
    }

    private suspend fun stopConnect() = suspendCoroutine<Unit> { cont ->
        Logger.info(TAG, "Stop connect")
        //终止p2p连接
        cameraP2p?.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Disconnect success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Disconnect failed $sessionId,$requestId")
                cont.resumeWithException(RuntimeException("Disconnect failed"))
            }
        })
    }

    /**
     * Callers update the clarity field and preferences only after this resumes, so a failure
     * leaves the stored value unchanged.
     */
    private suspend fun setVideoClarity(clarity: Int) = suspendCoroutine<Unit> { cont ->
        Logger.info(TAG, "Set video clarity:$clarity")
        //设置画质，清晰度 4是高清，2是标准
        cameraP2p?.setVideoClarity(clarity, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Set video clarity $clarity success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Set video clarity $clarity failed")
                cont.resumeWithException(RuntimeException("Set video clarity failed"))
            }
        })
    }

    /**
     * Takes 0 or 1 as produced by toggleMute; the field is assigned only after success.
     */
    private suspend fun setVideoMute(mute: Int) = suspendCoroutine<Unit> { cont ->
        Logger.info(TAG, "Set video mute:$mute")
        //是否静音 1是静音 0是有声音
        cameraP2p?.setMute(mute, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Set video mute $mute success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Set video mute $mute failed")
                cont.resumeWithException(RuntimeException("Set video mute failed"))
            }
        })
    }

    /**
     * isAudioTalking is set by the caller only after this resumes, so a failed start leaves the
     * flag false.
     */
    private suspend fun startAudioTalk() = suspendCoroutine<Unit> { cont ->
        //开启对讲
        cameraP2p?.startAudioTalk(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Start audio talk success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Start audio talk failed $sessionId,$requestId,$errCode")
                cont.resumeWithException(RuntimeException("Start audio talk failed"))
            }
        })
    }

    private suspend fun stopAudioTalk() = suspendCoroutine<Unit> { cont ->
        //关闭对讲
        cameraP2p?.stopAudioTalk(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.info(TAG, "Stop audio talk success")
                cont.resume(Unit)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.info(TAG, "Stop audio talk failed $sessionId,$requestId,$errCode")
                cont.resumeWithException(RuntimeException("Stop audio talk failed"))
            }
        })
    }

    //===================================设备控制===================================

    private fun checkUpgrade() {
        lifecycleScope.launch {
            val otaInstance = TuyaHomeSdk.newOTAInstance(devId)
            val hasUpgrade = checkOtaUpgrade(otaInstance)
            updateUpgradeState(hasUpgrade)
        }
    }

    /**
     * Returns true if any entry has upgradeStatus 1. For example, entries with statuses 0 and 1
     * give true, while a null list, an empty list or onFailure give false. Cancellation destroys
     * the OTA instance.
     */
    private suspend fun checkOtaUpgrade(ota: ITuyaOta): Boolean {
        Logger.info(TAG, "Check ota upgrade")
        return suspendCancellableCoroutine { cont ->
            ota.getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(result: MutableList<UpgradeInfoBean>?) {
                    var hasUpgrade = false
                    result?.forEach {
                        Logger.info(TAG, "Check upgrade version ${it.version}")
                        if (it.upgradeStatus == 1) {
                            hasUpgrade = true
                        }
                    }
                    cont.resume(hasUpgrade)
                }

                override fun onFailure(code: String?, error: String?) {
                    cont.resume(false)
                }
            })
            cont.invokeOnCancellation {
                ota.onDestroy()
            }
        }
    }

    private fun setWifiSignalListener() {
        lifecycleScope.launch {
            // Each raw signal value is turned into a label before it reaches the views.
            listenWifiSignal().collect {
                updateSignalText(it.wifiSingleName())
            }
        }
    }

    /**
     * The flow stays open through awaitClose until the collecting coroutine is cancelled with
     * lifecycleScope; closing only logs.
     */
    private fun listenWifiSignal(): Flow<String> = callbackFlow {
        device?.requestWifiSignal(object : WifiSignalListener {
            override fun onSignalValueFind(signal: String?) {
                // A null signal is sent as an empty string, which wifiSingleName shows as "无".
                trySend(signal ?: "")
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                //无法获取时按无信号处理
                trySend("")
            }
        })
        Logger.info(TAG, "Register wifi signal listener")
        awaitClose {
            Logger.info(TAG, "Wifi signal listener of ${this@IpcMonitorActivity.devId} closed")
        }
    }

    /**
     * 发布DP
     */
    private suspend fun publishDp(dpId: String, value: Any?): Boolean {
        // Builds a one-key JSON object; for example, publishDp("119", "4") sends {"119":"4"}.
        val jsonObject = JSONObject()
        jsonObject[dpId] = value
        val dps = jsonObject.toString()
        Logger.info(TAG, "Publish dpId: $dps")
        // Never throws: SDK errors resume with false, and every caller in this class ignores the
        // result.
        return suspendCoroutine { cont ->
            device?.publishDps(dps, object : IResultCallback {
                override fun onSuccess() {
                    Logger.info(TAG, "Publish dpId $dpId success")
                    cont.resume(true)
                }

                override fun onError(code: String?, error: String?) {
                    Logger.info(TAG, "Publish dpId $dpId failed, $error")
                    cont.resume(false)
                }
            })
        }
    }

    /**
     * Reads the SDK's cached device bean rather than querying the device, and returns null when
     * the bean or the dp is missing. The cast is unchecked, so a wrong T fails where the value is
     * used.
     */
    private fun <T> getDpValue(dpId: String): T? {
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        val dpData = deviceBean?.dps?.get(dpId)
        Logger.info(TAG, "Query dpId $dpId's value:$dpData")
        return dpData as T?
    }

    /**
     * 保存清晰度
     */
    private fun saveClarity(devId: String?, clarity: Int) {
        // Each device gets its own preferences file, named with devId; commit writes synchronously
        // before returning.
        val preferences = getSharedPreferences("clarify_data$devId", Context.MODE_PRIVATE)
        preferences.edit().run {
            putInt("clarity", clarity)
            commit()
        }
    }

    /**
     * 获取清晰度
     */
    private fun getSavedClarity(devId: String?): Int {
        val preferences = getSharedPreferences("clarify_data$devId", Context.MODE_PRIVATE)
        return preferences.getInt("clarity", 2)
    }

    /**
     * 切换清晰度
     */
    private fun Int.toggleClarity(): Int {
        // Any value other than 4 becomes 4: 2 gives 4, 4 gives 2, and an unexpected 3 gives 4.
        return if (this == 4) {
            2
        } else {
            4
        }
    }

    /**
     * 切换静音的状态
     */
    private fun Int.toggleMute(): Int {
        // 1 gives 0, and any other value, including 0, gives 1.
        return if (this == 1) {
            0
        } else {
            1
        }
    }

    /**
     * 将清晰度值转为清晰度枚举
     */
    private fun Int.toClarity(): VideoQuality {
        return if (this == 4) {
            VideoQuality.HD
        } else {
            VideoQuality.Standard
        }
    }

    /**
     * 将静音值转为静音状态枚举
     */
    private fun Int.toMuteState(): MuteState {
        return if (this == 1) {
            MuteState.Muted
        } else {
            MuteState.UnMuted
        }
    }

    /**
     * 根据设备信号值，返回解析后的信号强度字符串
     */
    private fun String?.wifiSingleName(): String {
        // Thresholds are inclusive: "85" gives "强", "70" gives "中", "30" gives "弱", and null or ""
        // gives "无".
        return if (this != null && this.isNotEmpty()) {
            val value = this.toInt()//信号值
            when {
                value >= 80 -> {
                    "强"
                }

                value >= 60 -> {
                    "中"
                }

                else -> {
                    "弱"
                }
            }
        } else {
            "无"
        }
    }

    private fun isSleeping(): Boolean {
        // True only when the cached dp "105" value equals Boolean true; a missing value or any
        // other value counts as not sleeping.
        return getDpValue<Any>("105") == true
    }

    //======================================界面交互==================================

    private fun updateAudioBtnState(audioState: TalkState) {
        // Both layouts are updated together so the state is already correct whichever one is shown
        // after rotation.
        monitorPortraitFunctionView.setAudioBtnState(audioState)
        monitorLandscapeFunctionView.setAudioBtnState(audioState)
    }

    private fun updateClarityBtnState(clarity: VideoQuality) {
        monitorPortraitFunctionView.setClarityBtnState(clarity)
        monitorLandscapeFunctionView.setClarityBtnState(clarity)
    }

    /**
     * The same state is pushed to all three views.
     */
    private fun updateMonitorState(uiState: LoadingState) {
        monitorStateView.setMonitorState(uiState)
        monitorPortraitFunctionView.setMonitorState(uiState)
        monitorLandscapeFunctionView.setMonitorState(uiState)
    }

    private fun updateMuteBtnState(muteState: MuteState) {
        monitorPortraitFunctionView.setMuteBtnState(muteState)
        monitorLandscapeFunctionView.setMuteBtnState(muteState)
    }

    private fun updateScreenOrientation(isVertical: Boolean) {
        monitorPortraitFunctionView.setScreenOrientation(isVertical)
        monitorLandscapeFunctionView.setScreenOrientation(isVertical)
        monitorStateView.setScreenOrientation(isVertical)
    }

    private fun updateSignalText(text: String) {
        monitorPortraitFunctionView.setSingle("网络强度:$text")
        monitorLandscapeFunctionView.setSingle("网络强度:$text")
    }

    private fun updateUpgradeState(show: Boolean) {
        // Only the portrait layout shows the upgrade mark and the device name.
        monitorPortraitFunctionView.setUpgradeState(show)
    }

    private fun updateDeviceName(name: String?) {
        monitorPortraitFunctionView.setDeviceName(name)
    }

    /**
     * 获取设备信息
     */
    private fun initDeviceName() {
        val dataInstance = TuyaHomeSdk.getDataInstance()
        val deviceBean = dataInstance?.getDeviceBean(devId)
        // Replaces the name taken from the intent with the cached bean's name, which is null when
        // no bean is found.
        devName = deviceBean?.name
        updateDeviceName(devName)
    }

    /**
     * 初始化静音状态
     */
    private fun initMuteState() {
        val cameraP2p = cameraP2p ?: return
        // Takes the current mute value from the P2P handle after preview starts, so the button
        // reflects the camera rather than the field's default of 1.
        mute = cameraP2p.mute
        Logger.info(TAG, "Init mute $mute")
        updateMuteBtnState(mute.toMuteState())
    }

    /**
     * 初始化清晰度状态
     */
    private fun syncClarityState() {
        // Uses the same 4 to HD, otherwise Standard mapping as toClarity.
        updateClarityBtnState(if (clarity == 4) VideoQuality.HD else VideoQuality.Standard)
    }

    /**
     * 初始化设备名称、静音和清晰度状态
     */
    private fun initDeviceState() {
        // Called only at the end of a successful connect-and-preview run.
        initDeviceName()
        initMuteState()
        syncClarityState()
    }

    //=======================================事件监听=====================================

    inner class DeviceListener : DeviceListenerAdapter() {

        override fun onDpUpdate(devId: String?, dpStr: String?) {
            Logger.info(
                TAG, "Device $devId dp update $dpStr,current device is ${this@IpcMonitorActivity.devId}"
            )
            // The listener can receive events for other devices, so anything whose id differs from
            // this screen's devId is dropped.
            if (devId != this@IpcMonitorActivity.devId) {
                Logger.info(TAG, "Ignore other device")
                return
            }
            // The match is on the exact trimmed string, so only a payload holding dp "105" alone
            // matches; for example, {"105":true,"106":1} falls through to else. true shows Ready,
            // false restarts the stream.
            when (dpStr?.trim()) {
                "{\"105\":true}" -> {
                    updateMonitorState(LoadingState.Ready)
                }

                "{\"105\":false}" -> {
                    startConnectAndPreview(clarity)
                }

                else -> {
                    Logger.info(TAG, "Ignore other dp id")
                }
            }
        }

        override fun onStatusChanged(devId: String?, online: Boolean) {
            Logger.info(
                TAG, "Device $devId status change to $online,current device is ${this@IpcMonitorActivity.devId}"
            )
            // Going offline shows Stopped without tearing down the session; coming online restarts
            // with the current clarity.
            if (devId == this@IpcMonitorActivity.devId) {
                if (!online) {
                    updateMonitorState(LoadingState.Stopped)
                } else {
                    startConnectAndPreview(clarity)
                }
            } else {
                Logger.info(TAG, "Ignore other device")
            }
        }
    }

    inner class P2pListener : AbsP2pCameraListener() {
        /**
         * Only delegates to the base class; session status changes have no effect on this screen.
         */
        override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
            super.onSessionStatusChanged(camera, sessionId, sessionStatus)
        }
    }

    inner class PanelListener : CameraListener {

        /**
         * Toggles clarity. setVideoClarity runs first, and the field, preferences and button
         * change only after it succeeds; on failure the handler redraws the button from the
         * unchanged field.
         */
        override fun onRetry() {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Logger.info(TAG, "Switch clarity failed: ${throwable.message}")
                updateClarityBtnState(clarity.toClarity())
            }
            lifecycleScope.launch(exceptionHandler) {
                val newClarity = clarity.toggleClarity()
                setVideoClarity(newClarity)
                clarity = newClarity
                saveClarity(devId, newClarity)
                updateClarityBtnState(newClarity.toClarity())
            }
        }

        /**
         * Not an override; it is reached only from onClose while talking, and it launches its own
         * coroutine with its own handler.
         */
        fun onTalkStop() {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Logger.info(TAG, "Stop audio talk failed: ${throwable.message}")
            }
            lifecycleScope.launch(exceptionHandler) {
                //结束对讲
                stopAudioTalk()
                isAudioTalking = false
                updateAudioBtnState(TalkState.AudioTalkOffCompleted)
            }
        }

        /**
         * Toggles mute in the same success-first order as onRetry, but the new value is not saved
         * to preferences.
         */
        override fun onShow() {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Logger.info(TAG, "Switch mute failed: ${throwable.message}")
                updateMuteBtnState(mute.toMuteState())
            }
            lifecycleScope.launch(exceptionHandler) {
                val newMute = mute.toggleMute()
                setVideoMute(newMute)
                mute = newMute
                updateMuteBtnState(newMute.toMuteState())
            }
        }

        /**
         * Locks the activity to the requested orientation; onConfigurationChanged then adjusts the
         * fullscreen flag.
         */
        override fun onMuteChanged(vertical: Boolean) {
            (context as? Activity)?.requestedOrientation = if (vertical) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            updateScreenOrientation(vertical)
        }

        override fun onHide() {
            // The P2P type comes from the SDK, and -1 is used when no camera instance is
            // available.
            val p2pType = TuyaIPCSdk.getCameraInstance()?.getP2PType(devId) ?: -1
            IpcPlaybackActivity.start(context, devId, p2pType)
        }

        override fun onStateChanged(state: UiState) {
            // For example, UiState.Recording maps to LEFT and then to "6", which is published as
            // {"119":"6"}; any UiState not listed maps to CENTER and then to null, so nothing is
            // sent.
            val direction = when (state) {
                UiState.Idle -> Direction.UP
                UiState.Preview -> Direction.DOWN
                UiState.Recording -> Direction.LEFT
                UiState.Paused -> Direction.RIGHT
                else -> Direction.CENTER
            }
            Logger.info(TAG, "Start rotate direction $direction")
            // This check runs after the mapping; while sleeping, a toast is shown and nothing is
            // published.
            if (isSleeping()) {
                ToastUtil2.show(context, "设备正在休眠中")
                return
            }
            val directionValue = when (direction) {
                Direction.UP -> "0"
                Direction.DOWN -> "4"
                Direction.LEFT -> "6"
                Direction.RIGHT -> "2"
                else -> null
            }
            lifecycleScope.launch {
                directionValue?.let { publishDp("119", it) }
            }
        }

        override fun onStartRecording() {
            // The current cached dp "108" value seeds the dialog, and the value chosen there is
            // published back under the same id.
            val value: String? = getDpValue("108")
            NightVisionDialog.Builder(context, value) { newValue: String ->
                Logger.info(TAG, "Night vision $newValue")
                lifecycleScope.launch {
                    publishDp("108", newValue)
                }
            }.build().show()
        }

        override fun onStopRecording() {
            // Restarts connect and preview with the current clarity and back-off delay.
            startConnectAndPreview(clarity)
        }

        override fun onSwitchCamera() {
            Logger.info(TAG, "Stop rotate direction")
            // Publishes dp "116" as true unless the device is sleeping, and shows no toast in that
            // case.
            if (!isSleeping()) {
                lifecycleScope.launch {
                    publishDp("116", true)
                }
            }
        }

        override fun onCapture() {
            // Without a network connection it shows a toast and does not open the next screen.
            if (!NetworkUtil.isConnected(context)) {
                ToastUtil2.show(context, "请先连接网络")
                return
            }
            // The settings screen (IpcSettingActivity.start) with its extras.
            startActivity(Intent().setClassName(context, "com.sf.ipcamera.module.setting.IpcSettingActivity")
                .putExtra("devId", devId).putExtra("devName", devName))
        }

        override fun onClose() {
            // Any failure while starting talk resets the flag and the button to off; failures in
            // the stop path are handled by onTalkStop's own handler instead.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Logger.info(TAG, "Audio talk failed: ${throwable.message}")
                isAudioTalking = false
                updateAudioBtnState(TalkState.AudioTalkOffCompleted)
            }
            lifecycleScope.launch(exceptionHandler) {
                if (isAudioTalking) {
                    // Delegates to onTalkStop, which clears the flag only after stopAudioTalk
                    // succeeds.
                    onTalkStop()
                } else if (!hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                    // Without the microphone permission this only asks for it; talk starts on the
                    // next tap.
                    requestActivityPermission(this@IpcMonitorActivity, Manifest.permission.RECORD_AUDIO)
                } else {
                    //开启对讲
                    startAudioTalk()
                    // Set only after startAudioTalk resumes, so the next tap takes the stop
                    // branch.
                    isAudioTalking = true
                    updateAudioBtnState(TalkState.AudioTalkOnCompleted)
                }
            }
        }
    }

    /**
     * Runs on the main thread because the activity registers with EventBus in initView; any
     * DeleteDeviceFinishEvent closes the screen, whichever device it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteDeviceFinishEvent(event: DeleteDeviceFinishEvent?) {
        finish()
    }
}
