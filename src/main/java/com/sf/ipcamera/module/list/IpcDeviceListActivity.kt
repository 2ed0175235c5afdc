/*
 * Shows the user's cameras in a two-column grid and keeps it in step with their cloud home.
 * getDeviceList is the central reload: it waits for SDK init, logs in, fetches the home detail and
 * rebuilds the adapter rows while keeping any upgrade progress. It then restarts the status job,
 * refreshes the message dot and registers a home listener whose add and remove events call
 * getDeviceList again. Rename, add and delete events arriving over EventBus trigger the same
 * reload. Tapping a row first checks the firmware, and a followed upgrade turns the OTA listener's
 * callbacks into a flow that drives that row's progress.
 */
package com.sf.ipcamera.module.list

import ipc.devicelist.DeviceListAdapter
import alarm.AlarmMessageManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sf.ipcamera.R
import com.sf.ipcamera.activity.AddDeviceFirstActivity
import com.sf.ipcamera.activity.AlarmDetectionActivity
import com.sf.ipcamera.module.base.IpcBaseActivity
import com.sf.ipcamera.module.base.IpcLoadStateView
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IOtaListener
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.OTAErrorMessageBean
import app.dialog2.BaseDialog
import app.dialog2.showConfirm
import com.sf.ipcamera.module.monitor.IpcMonitorActivity
import event.DeleteDeviceFinishEvent
import event.FinishAddPageEvent
import event.DeviceNameChangedEvent
import app.camera.ipc.IPCManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.DispatcherProvider
import app.camera.ipc.HomeManager
import app.camera.ipc.IpcLoginManager
import app.camera.ipc.IpcVipDelegate
import model.DeviceOtaResult
import model.bean.DeviceStatus
import model.bean.DeviceWrapperBean
import model.HomeStatusEvent
import model.bean.OtaUpgradeBean
import model.bean.OtaUpgradeDone
import model.bean.OtaUpgradeFailed
import model.bean.OtaUpgradeProgress
import model.bean.OtaUpgradeState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.LoadingDialog
import util.Logger
import app.permission.StatsTracker
import app.permission.ToastUtil2
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@ExperimentalCoroutinesApi
class IpcDeviceListActivity : IpcBaseActivity() {

    /**
     * Set to this activity in onCreate before initView, which needs it for the layout manager and
     * adapter.
     */
    internal lateinit var context: Context
    private lateinit var imgBack: ImageView
    private lateinit var imgMessageTip: ImageView
    private lateinit var imgMsgRedDot:ImageView
    private lateinit var imgAddDevice: ImageView
    private lateinit var txtIpcVip: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Covers the grid while a reload runs; tapping it starts another reload.
     */
    internal lateinit var ipcLoadStateView: IpcLoadStateView
    /**
     * Built in initView but attached to the RecyclerView only by the first showDeviceList that
     * gets a non-null list.
     */
    internal lateinit var deviceAdapter: DeviceListAdapter

    /**
     * Created on the first showVipPopup and reused for later popups.
     */
    private var vipDialog: LoadingDialog? = null

    /**
     * Kept so listenHomeStatus can unregister the previous listener before registering a new one
     * on the home.
     */
    private var homeStatusListener: ITuyaHomeStatusListener? = null

    /** Follows the online state and alarm reports of the listed cameras; replaced on each reload. */
    private var deviceStatusJob: Job? = null

    /**
     * Evaluated once per activity; null when HomeManager has no home, which makes
     * getHomeDeviceList throw on every reload.
     */
    private val homeLazy by lazy {
        HomeManager.getHome()?.let { TuyaHomeSdk.newHomeInstance(it.homeId) }
    }


    /**
     * A tap checks the camera's firmware first: an upgrade that runs, or one the user accepts, is
     * followed on the row at `position`; otherwise the live view opens (a declined forced upgrade
     * keeps the user on the list).
     */
    private val deviceItemClickListener: (DeviceWrapperBean, Int) -> Unit = { deviceWrapperBean, position ->
        lifecycleScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                Logger.d(TAG, "onDeviceItemClick: $throwable")
            }
        ) {
            // Each tap makes a fresh OTA instance for the tapped device and uses it for both the
            // check and the upgrade.
            val ota = TuyaHomeSdk.newOTAInstance(deviceWrapperBean.deviceBean.devId)
            val upgrade = checkOtaUpgrade(ota)
            // The confirm dialog appears only when no upgrade is running and one is needed; a
            // running upgrade is followed without asking.
            val followUpgrade = upgrade.isUpgrading || (upgrade.isNeedUpgrade &&
                    showConfirm("升级提醒", "摄像头需要升级，否则无法使用", "升级", "暂不升级"))
            if (followUpgrade) {
                // Collection lasts until the OTA listener closes the flow on timeout or the
                // coroutine is cancelled.
                getOtaUpgradeFlow(ota).collect { state ->
                    showOtaUpgrade(state, deviceWrapperBean, position)
                }
            } else if (!upgrade.isForceUpgrade) {
                // Reached when the user declines a non-forced upgrade or when no upgrade is
                // needed.
                IpcMonitorActivity.launch(context, deviceWrapperBean.deviceBean.devId, deviceWrapperBean.deviceBean.name)
            }
        }
    }

    private fun setDeviceAdd(addBtn: Boolean) {
        //设备数量已满时不再添加
        if (deviceAdapter.getData().size >= 4) {
            ToastUtil2.show(this, "当前设备已满，可移除后再添加")
            return
        }
        val intent = Intent(this, AddDeviceFirstActivity::class.java)
        startActivity(intent)
        // Recorded in the shared companion field on every successful navigation to the add flow.
        lastAddTime = System.currentTimeMillis()
        StatsTracker.onEventParams(
            "mobile_hpg_ad_click",
            mapOf("button" to if (addBtn) "icon_button" else "text_button")
        )
    }


    private fun checkReceiveIpcVipState() {
        // Query first; the giving right is received and the popup shown only when the query
        // returns false.
        lifecycleScope.launch(VipExceptionHandler(CoroutineExceptionHandler, this)) {
            //获取权益
            val ipcVipDelegate = IpcVipDelegate()
            val openId = IPCManager.getInstance().account.openId
            // A true result ends the check with no popup.
            if (queryIpcVip(openId, ipcVipDelegate)) {
                return@launch
            }
            if (receiveGivingRight(openId, ipcVipDelegate)) {
                showVipPopup()
            }


        }

    }

    private suspend fun queryIpcVip(openId: String, ipcVipDelegate: IpcVipDelegate): Boolean {
        // Suspends until MembershipQueryCallback resumes with the query's Boolean.
        return suspendCoroutine { co ->
            ipcVipDelegate.queryGivingRight(openId, MembershipQueryCallback(co))
        }
    }

    /**
     * true 展示弹窗
     * false 不展示弹窗
     */
    private suspend fun receiveGivingRight(openId: String, ipcVipDelegate: IpcVipDelegate): Boolean {
        // Suspends until VipRightsCallback resumes the coroutine.
        return suspendCoroutine { co ->
            ipcVipDelegate.receiveGivingRight(openId, VipRightsCallback(co))
        }
    }

    private fun onIpcVipClick() {
        // Opens the VIP page when either the query or the receive step returns true; if both
        // return false nothing opens.
        lifecycleScope.launch(IpcVipErrorHandler(this)) {
            //展示直接查询会员的详情
            val ipcVipDelegate = IpcVipDelegate()
            val openId = IPCManager.getInstance().account.openId

            if (queryIpcVip(openId, ipcVipDelegate)) {
                openVipPage()
                return@launch
            }

            if (receiveGivingRight(openId, ipcVipDelegate)) {
                openVipPage()

                return@launch
            }
        }
        // Logged on every click, outside the coroutine, so it is recorded before the queries
        // finish.
        StatsTracker.onEvent("mobile_hpg_popup_click")

    }

    private fun showVipPopup() {
        if (vipDialog == null) {
            // The builder's callback dismisses this same dialog, so vipDialog must be set before
            // that callback runs.
            vipDialog = LoadingDialog.LoadingDialogBuilder(context) {
                vipDialog!!.dismiss()
            }.build()
        }
        vipDialog!!.show()
        StatsTracker.onEvent("mobile_hpg_popup_show")
    }

    private fun openVipPage() {
        // The page address depends on whether appConfig marks the build as release.
        IPCManager.getInstance().apiProvider.openWebPage(
            context,
            if (IPCManager.getInstance().appConfig.isRelease)
                "https://webapp.example/tvPage-product/introduce/introduce_app.html"
            else "http://beta.webapp.example/introduce/introduce_app.html"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ipc_device_list)
        // Registered before the first load so reload events are received; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
        // Must precede initView, whose layout manager and adapter read the lateinit context.
        context = this
        initView()
        getDeviceList()
    }

    /**
     * Runs on the main thread, so the reload starts there like a user-triggered one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRenameSuccessEvent(event: DeviceNameChangedEvent) {
        Logger.d(TAG, "onRenameSuccessEvent $event")
        getDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishAddPageEvent(event: FinishAddPageEvent?) {
        Logger.d(TAG, "onDeleteDeviceFinishEvent $event")
        getDeviceList()

        //跳回当前页面的时候 检测权益包受赠事件
        checkReceiveIpcVipState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteDeviceFinishEvent(event: DeleteDeviceFinishEvent?) {
        Logger.d(TAG, "onDeleteDeviceFinishEvent $event")
        getDeviceList()
    }

    override fun onPause() {
        super.onPause()
        StatsTracker.onEvent("mobile_hpg_show")
    }


    private fun getDeviceList() {

        // Any exception thrown in this chain, such as a missing home, goes to
        // DeviceListExceptionHandler instead of crashing.
        lifecycleScope.launch(DeviceListExceptionHandler(CoroutineExceptionHandler, this)) {
            //获取设备列表时显示加载状态
            ipcLoadStateView.showLoading()


            // SDK init waits on the IO dispatcher so the main thread keeps showing the loading
            // view.
            val initSuccess = withContext(DispatcherProvider.ioDispatcher()) {
                IPCManager.getInstance().awaitInitSDK()
            }
            Log.d(TAG, "getDeviceList: sdk has init = $initSuccess")

            IpcLoginManager.loginIpc(context, IPCManager.getInstance().account.openId)

            //通过Tuya的Home获取设备列表
            val homeDeviceList = getHomeDeviceList(homeLazy)

            // Rows appear before the status, message and OTA steps run, so they can refer to the
            // new list.
            showDeviceList(homeDeviceList)
            // The old job is cancelled first, so only one status listener set follows the current
            // list.
            deviceStatusJob?.cancel()
            deviceStatusJob = lifecycleScope.launch { deviceListenerCoroutine(homeDeviceList, this@IpcDeviceListActivity) }

            // An empty or null list skips the alarm check and hides the red dot.
            val deviceInited = checkDeviceListInit(homeDeviceList)
            setMessageTipVisible(deviceInited)

            checkDeviceOtaUpgrade(homeDeviceList)

            // Called on every reload, and each call registers a fresh listener.
            setHomeStatusListener(homeLazy)

            ipcLoadStateView.dismiss()

        }
    }

    /**
     * Wraps getHomeDetail's callback as a suspend call that resumes with the home's devices,
     * possibly null.
     */
    private suspend fun getHomeDeviceList(home: ITuyaHome?): List<DeviceBean>? {
        Logger.d(
            TAG,
            "Get Home device list: tuya home is $home,tuya homeId is ${HomeManager.getHome()?.homeId}" +
                    ",tuya userId is ${TuyaHomeSdk.getUserInstance().user?.uid}" +
                    " ,account openId is ${IPCManager.getInstance().account.openId}"
        )
        // A failed home lookup throws, and the load-state view shows the failure (a tap retries).
        home ?: throw IllegalStateException("No home available")
        return suspendCoroutine { co ->
            home?.getHomeDetail(HomeDeviceListCallback(co))
        }
    }


    private suspend fun checkDeviceListInit(deviceList: List<DeviceBean>?): Boolean {
        if (deviceList.isNullOrEmpty()) return false
        // checkNewMessage runs on a new plain thread, and the coroutine resumes with its Boolean
        // from that thread.
        return suspendCoroutine { co ->
            thread {
                co.resume(AlarmMessageManager.checkNewMessage(deviceList))
            }
        }
    }

    /**
     * 根据升级信息汇总升级状态
     */
    private fun checkUpgradeInfo(upgradeInfoList: List<UpgradeInfoBean>?): OtaUpgradeBean {
        // A null or empty list yields a default OtaUpgradeBean, as does a failed OTA query in
        // checkOtaUpgrade.
        if (upgradeInfoList.isNullOrEmpty()) return OtaUpgradeBean()
        var updateProcess = false
        var updateDemand = false
        var silence = false

        upgradeInfoList.forEach { info ->
            Logger.d(TAG, "Ota upgrade info" + Gson().toJson(info))
            // Status 1 sets the second constructor flag and status 2 the first; any entry with
            // type 2 sets the third, so one matching entry is enough for each flag.
            if (info.upgradeStatus == 1) {
                updateDemand = true
            } else if (info.upgradeStatus == 2) {
                updateProcess = true
            }
            if (info.upgradeType == 2) {
                silence = true
            }
        }


        return OtaUpgradeBean(updateProcess, updateDemand, silence)
    }

    private fun checkDeviceOtaUpgrade(deviceList: List<DeviceBean>?) {
        lifecycleScope.launch {
            // A null list ends the coroutine without touching the adapter.
            val deviceInstanceList =
                deviceList?.map { TuyaHomeSdk.newDeviceInstance(it.devId) } ?: return@launch
            // Each emitted result redraws the row given by its position, which getDeviceFlow
            // builds from the list index.
            getDeviceFlow(deviceInstanceList).collect { result ->
                deviceAdapter.notifyItemChanged(result.position)
            }
        }
    }

    private fun showDeviceList(deviceList: List<DeviceBean>?) {
        Logger.d(TAG, "Show device list $deviceList")
        // A null list leaves the current rows untouched.
        deviceList ?: return

        val list = deviceList.map {
            DeviceWrapperBean(it)
        }
        //合并旧数据中同一设备的升级状态和进度
        val currentData = deviceAdapter.getData()
        // Rows are replaced on every reload, so upgrade flags and progress are copied across by
        // devId; a device at 40% keeps showing 40% after a rename reload.
        if (currentData.isNotEmpty() && list.isNotEmpty()) {
            currentData.forEach { old ->
                list.forEach { new ->
                    if (old.deviceBean.devId == new.deviceBean.devId) {
                        new.isUpgrading = old.isUpgrading
                        new.progress = old.progress
                    }
                }
            }
        }
        // The adapter is attached lazily here, on the first list shown.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = deviceAdapter
        }
        deviceAdapter.setData(list)
    }

    @ExperimentalCoroutinesApi
    private fun getOtaUpgradeFlow(ota: ITuyaOta): Flow<OtaUpgradeState> {
        return channelFlow {
            // Each listener callback becomes one flow value; the OTA's own status changes are
            // ignored.
            ota.setOtaListener(object : IOtaListener {
                override fun onSuccess(otaType: Int) {
                    trySend(OtaUpgradeDone)
                }

                override fun onFailure(otaType: Int, code: String?, error: String?) {
                    // The plain failure carries the error text, while the text variant below
                    // carries only the code.
                    trySend(OtaUpgradeFailed(error.orEmpty()))
                }

                override fun onFailureWithText(otaType: Int, code: String?, messageBean: OTAErrorMessageBean?) {
                    trySend(OtaUpgradeFailed(code.orEmpty()))
                }

                override fun onProgress(otaType: Int, progress: Int) {
                    trySend(OtaUpgradeProgress(progress))
                }

                override fun onTimeout(otaType: Int) {
                    // A timeout closes the channel, which ends collection without a failed state
                    // being shown.
                    close()
                }

                override fun onStatusChanged(otaStatus: Int, otaType: Int) {
                }
            })
            // Started only after the listener is set, so no early callback is missed.
            ota.startOta()
            // Cancelling the collector or closing the channel releases the OTA instance.
            awaitClose {
                ota.onDestroy()
            }
        }
    }

    /**
     *根据 deviceList 创建 定制化的flow
     */
    private suspend fun getDeviceFlow(deviceInstanceList: List<ITuyaDevice>): Flow<DeviceOtaResult> {
        // Emits one result per device with its list index, in order, then completes.
        return channelFlow {
            deviceInstanceList.forEachIndexed { index, device ->
                trySend(DeviceOtaResult(index, device))
            }
        }

    }


    private suspend fun checkOtaUpgrade(ota: ITuyaOta): OtaUpgradeBean {
        Logger.d(TAG, "Check ota upgrade $ota")
        // Both callbacks resume, so the click always gets a result; a query failure counts as no
        // upgrade.
        return suspendCoroutine { co ->
            ota.getOtaInfo(
                object : IGetOtaInfoCallback {
                    override fun onSuccess(upgradeInfoBeans: MutableList<UpgradeInfoBean>?) {
                        val otaUpgradeBean = checkUpgradeInfo(upgradeInfoBeans)
                        co.resume(otaUpgradeBean)
                    }

                    override fun onFailure(code: String?, error: String?) {
                        co.resume(OtaUpgradeBean())
                    }

                })
        }

    }

    /** Online changes and alarm reports of the listed cameras, until the collector stops. */
    internal fun deviceStatusFlow(deviceInstanceList: List<ITuyaDevice>?): Flow<DeviceStatus> =
        channelFlow { ListenDeviceSuspend(deviceInstanceList, this@IpcDeviceListActivity).listen(this) }

    /**
     * 监听Home的状态变化
     */
    private fun listenHomeStatus(home: ITuyaHome?): Flow<HomeStatusEvent.DeviceChanged> {
        // The previous listener, if any, is removed from the given home before the shared field is
        // replaced.
        return channelFlow {
            homeStatusListener?.let { listener ->
                home?.unRegisterHomeStatusListener(listener)
            }
            homeStatusListener = object : ITuyaHomeStatusListener {
                // Adds and removes emit the same event type, and setHomeStatusListener reloads the
                // whole list for either.
                override fun onDeviceAdded(devId: String?) {
                    trySend(HomeStatusEvent.DeviceChanged(devId))
                }

                override fun onDeviceRemoved(devId: String?) {
                    trySend(HomeStatusEvent.DeviceChanged(devId))
                }

                override fun onGroupAdded(groupId: Long) {
                }

                override fun onGroupRemoved(groupId: Long) {
                }

                override fun onMeshAdded(meshId: String?) {
                }
            }
            home?.registerHomeStatusListener(homeStatusListener)
            Logger.d(TAG, "Register home status listener:$home")
            // The listener stays registered until this flow's collector is cancelled.
            awaitClose {
                home?.unRegisterHomeStatusListener(homeStatusListener)
            }
        }
    }

    private fun setHomeStatusListener(homeInstance: ITuyaHome?) {
        lifecycleScope.launch {
            // Every add or remove event starts a full getDeviceList, which in turn calls
            // setHomeStatusListener again.
            listenHomeStatus(homeInstance).collect {
                getDeviceList()
            }
        }

    }

    @ExperimentalCoroutinesApi
    fun initView() {
        imgBack = findViewById(R.id.imgBack)
        imgAddDevice = findViewById(R.id.imgAddDevice)
        imgMessageTip = findViewById(R.id.imgMsg)
        imgMsgRedDot = findViewById(R.id.imgMsgRedDot)
        txtIpcVip = findViewById(R.id.txtIpcVip)
        recyclerView = findViewById(R.id.recyclerView)
        ipcLoadStateView = findViewById(R.id.ipcLoadStateView)

        // Two columns; the adapter is created after the click listeners but assigned to the view
        // later.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        //点击事件
        imgBack.setOnClickListener { finish() }
        imgAddDevice.setOnClickListener { setDeviceAdd(true) }
        txtIpcVip.setOnClickListener { onIpcVipClick() }

        ipcLoadStateView.setOnClickListener { getDeviceList() }
        imgMessageTip.setOnClickListener { onMessageClick() }


        deviceAdapter =
            DeviceListAdapter(context, deviceItemClickListener) { setDeviceAdd(false) }

    }

    private fun onMessageClick() {
        //每次点击消息图标后取消消息提示
        setMessageTipVisible(false)
        // All red-dot marks are cleared before the alarm page opens with the devIds of every
        // listed camera.
        AlarmMessageManager.redDotDevices.clear()//清除所有红点状态
        AlarmDetectionActivity.start(context, deviceAdapter.getData().map { it.deviceBean.devId })
        val msgIcon = AlarmMessageManager.redDotDevices
        StatsTracker.onEventParams(
            "mobile_hpg_new_click",
            mapOf("red_dot" to if (msgIcon.isNullOrEmpty()) "0" else "1")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    internal fun updateItemOnlineStatus(deviceId: String, online: Boolean) {
        Logger.d(TAG, "Show Item online status change: $deviceId $online")
        var index: Int? = null
        // Every row is scanned; with duplicate devIds all are updated but only the last index is
        // redrawn, and an unknown id changes nothing.
        deviceAdapter.getData().forEachIndexed { i, item ->
            if (deviceId == item.deviceBean.devId) {
                item.deviceBean.setIsOnline(online)
                index = i
            }
        }
        if (index != null) {
            deviceAdapter.notifyItemChanged(index!!)
        }

    }

    /**
     * true   显示小红点
     * false  隐藏小红点
     */
    internal fun setMessageTipVisible(visible: Boolean) {
        Logger.d(TAG, "Show message tip icon $visible")
        imgMsgRedDot.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * The third parameter is the row position to redraw, not a status code.
     */
    private fun showOtaUpgrade(
        otaUpgradeStatus: OtaUpgradeState,
        bean: DeviceWrapperBean,
        upgradeStatus: Int //需要刷新的item位置
    ) {
        val deviceName = bean.deviceBean.name
        Logger.d(TAG, "Show ota upgrade: state $otaUpgradeStatus,name $deviceName")
        when (otaUpgradeStatus) {
            OtaUpgradeDone -> {
                // A finished upgrade sets the bar to 100 and clears the upgrading flag, so a later
                // reload copies that state across.
                bean.progress = 100
                bean.isUpgrading = false
                deviceAdapter.notifyItemChanged(upgradeStatus)
                ToastUtil2.show(context, "$deviceName 升级完成")
            }
            is OtaUpgradeFailed -> {
                // A failure resets the progress to 0 before the dialog shows the reported message.
                bean.progress = 0
                bean.isUpgrading = false
                deviceAdapter.notifyItemChanged(upgradeStatus)
                BaseDialog.Builder(context)
                    .setTitle("升级失败")
                    .setMessage("${deviceName} 摄像头升级失败：${otaUpgradeStatus.errorMsg}")
                    .setPositiveButton("好的")
                    .create()
                    .show()
            }

            is OtaUpgradeProgress -> {
                // Each progress report marks the row as upgrading, which showDeviceList preserves
                // across reloads.
                bean.progress = otaUpgradeStatus.progress
                bean.isUpgrading = true
                deviceAdapter.notifyItemChanged(upgradeStatus)
            }
        }
    }


    companion object {
        const val TAG = "IpcDeviceListActivity"

        @JvmField
        var lastAddTime = 0L


        /**
         * The add pages named their new camera. The list reloads when they close
         * (FinishAddPageEvent).
         */
        @JvmStatic
        fun onDeviceAdded(context: Context) {
            // Only logs; the list reloads when FinishAddPageEvent arrives.
            Logger.d(TAG, "onDeviceAdded from $context")
        }

        @JvmStatic
        fun start(context: Context) {
            // Starts a new instance with a plain intent and no extras.
            val intent = Intent(context, IpcDeviceListActivity::class.java)
            context.startActivity(intent)

        }

    }

}
