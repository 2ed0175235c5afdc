/*
 * Shows a camera's settings screen and turns taps on its rows into Tuya SDK calls. These calls
 * cover dp publishes for toggles and cycling choices, a timer task for scheduled private mode,
 * message do-not-disturb entries, an OTA check, and local preferences for clarity. onCreate reads
 * devId and devName from the intent and binds the rows. Each init method then gives one row a
 * style object whose listener launches a coroutine in lifecycleScope. SDK callbacks are wrapped as
 * suspend functions: most throw RuntimeException on error, while publishDp, queryDeviceDnd,
 * getPrivateModeTimerList and checkOtaUpgrade return false or null instead. Each row's state lives
 * in local vars captured by its listeners, not in fields.
 */
package com.sf.ipcamera.module.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.sf.ipcamera.R
import com.sf.ipcamera.activity.CameraDetectSettingsActivity
import com.sf.ipcamera.activity.DeviceInfoActivity
import com.sf.ipcamera.module.base.IpcBaseActivity
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.android.device.builder.TuyaTimerBuilder
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import com.tuya.smart.sdk.api.IBooleanCallback
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.Timer
import com.tuya.smart.sdk.bean.TimerTask
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO
import app.dialog2.BaseEditDialog
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dialog.TimePickDialog
import ui.settingrow.LeftTextRightArrowItem
import ui.settingrow.LeftTextRightSwitcherItem
import ui.settingrow.TextSwitchRowStyle
import util.DatetimeUtils
import util.Logger as LogUtils
import util.ToastUtils
import app.permission.Logger2
import app.permission.ToastUtil2
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Needs a devId extra to do anything useful; the companion start() builds a matching intent.
 */
class IpcSettingActivity : IpcBaseActivity() {

    private lateinit var rowDeviceName: IpcSettingRowView
    private lateinit var rowDeviceInfo: IpcSettingRowView
    private lateinit var rowDeviceUpgrade: IpcSettingRowView

    private lateinit var rowTimeWatermark: IpcSettingRowView
    private lateinit var rowScreenFlip: IpcSettingRowView
    private lateinit var rowClarity: IpcSettingRowView
    private lateinit var rowNightVision: IpcSettingRowView

    private lateinit var rowMessageTip: IpcSettingRowView
    private lateinit var rowAlert: IpcSettingRowView
    private lateinit var rowRecord: IpcSettingRowView
    private lateinit var rowPrivateMode: IpcSettingRowView
    private lateinit var rowPrivateModeTime: IpcSettingRowView

    private lateinit var txtRemoveDevice: TextView
    /**
     * Set to this activity in onCreate before any row is initialised; the dialogs, pickers and
     * toasts below use it.
     */
    internal lateinit var context: Context
    /**
     * Read from the intent in loadDeviceArgs and null when the extra is missing. Every SDK call
     * and preference file name below is keyed on it.
     */
    internal var devId: String? = null
    internal var devName: String? = null
    /**
     * Created on first use from whatever devId holds at that moment, so nothing may touch it
     * before loadDeviceArgs has run. When it is null, the ?. calls below skip the SDK call.
     */
    private val deviceInstance: ITuyaDevice? by lazy {
        TuyaHomeSdk.newDeviceInstance(devId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ipc_activity_setting)
        context = this

        // Must come first, because every init below reads devId and deviceInstance fixes devId
        // when it is first used.
        loadDeviceArgs()
        // Binds the lateinit rows; any init call placed before it would throw
        // UninitializedPropertyAccessException.
        initView()

        initDeviceName()
        initDeviceInfo()

        initTimeWatermark()
        initScreenFlip()

        initClarity()
        initNightVision()

        initMessageTip()
        initAlert()

        initRecordMode()
        initPrivateMode()
        initRemoveDevice()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on creation, so coming back from another screen repeats
        // the OTA query and redraws the upgrade row.
        initDeviceUpgrade()//Check upgrade
    }

    private fun loadDeviceArgs() {
        // The keys must match those written by the companion start(); getStringExtra gives null
        // for a missing key.
        devId = this.intent?.getStringExtra("devId")
        devName = this.intent?.getStringExtra("devName")
    }

    private fun initView() {
        rowDeviceName = findViewById(R.id.rowDeviceName)
        rowDeviceInfo = findViewById(R.id.rowDeviceInfo)
        rowDeviceUpgrade = findViewById(R.id.rowDeviceUpgrade)

        rowTimeWatermark = findViewById(R.id.rowTimeWatermark)
        rowScreenFlip = findViewById(R.id.rowScreenFlip)
        rowClarity = findViewById(R.id.rowClarity)
        rowNightVision = findViewById(R.id.rowNightVision)

        rowMessageTip = findViewById(R.id.rowMessageTip)
        rowAlert = findViewById(R.id.rowWarning)
        rowRecord = findViewById(R.id.rowRecord)
        rowPrivateMode = findViewById(R.id.rowPrivateMode)
        rowPrivateModeTime = findViewById(R.id.rowPrivateModeTime)

        txtRemoveDevice = findViewById(R.id.txtRemoveDevice)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
    }


    /* Device name */
    private fun initDeviceName() {
        // The rename dialog starts from the row's current right text, which begins as devName from
        // the intent; the negative button's handler does nothing.
        rowDeviceName.setStyle(
            TextSwitchRowStyle(
                rightText = devName,
                onClickListener = { currRowView ->
                    BaseEditDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle("重命名")
                        .setContent(currRowView.getRightText())
                        .setNegativeButton("取消") { _, _ -> }
                        .setPositiveButton("确定", RenameRowCallback(this@IpcSettingActivity, currRowView))
                        .create()
                        .show()
                }
            )
        )
    }

    /* DeviceInfo */
    private fun initDeviceInfo() {
        // Passes devId under the same "devId" key that this screen reads.
        rowDeviceInfo.setStyle(
            LeftTextRightArrowItem(onClickListener = {
                startActivity(
                    Intent(this, DeviceInfoActivity::class.java).putExtra("devId", devId)
                )
            })
        )
    }

    private fun initAlert() {
        // Opens the detection settings screen for this device, again passing devId under "devId".
        rowAlert.setStyle(
            LeftTextRightArrowItem(onClickListener = {
                startActivity(
                    Intent(context, CameraDetectSettingsActivity::class.java).putExtra(
                        "devId",
                        devId
                    )
                )
            })
        )
    }

    /* Device upgrade */
    private fun initDeviceUpgrade() {
        // Applies a default style first, then replaces it once checkOtaUpgrade returns; only the
        // second setStyle attaches the click listener.
        rowDeviceUpgrade.setStyle(TextSwitchRowStyle())
        lifecycleScope.launch {
            // A fresh OTA instance is made on each resume; checkOtaUpgrade destroys it only if the
            // coroutine is cancelled.
            val otaInstance: ITuyaOta = TuyaHomeSdk.newOTAInstance(devId)
            val isUpgrade: Boolean = checkOtaUpgrade(otaInstance)
            // isUpgrade is true when any upgrade entry has upgradeStatus 1. A failed query counts
            // as false and shows the second text.
            val rightText = if (isUpgrade) "检测到新版本" else "当前已是最新版本"
            rowDeviceUpgrade.setStyle(
                TextSwitchRowStyle(
                    rightText = rightText,
                    showRightUpgradeTip = isUpgrade,
                    onClickListener = UpgradeRowClickListener(this@IpcSettingActivity)
                ))
        }
    }

    /**
     * Builds a click handler that keeps its on/off state in the closure and sets that state from
     * the device's dp reports for "104", not from the publish result. After a successful publish,
     * the handler keeps collecting that flow, so the row is re-enabled only when the device
     * reports the dp.
     */
    private fun initTimeWaterMaker(): (IpcSettingRowView) -> Unit {
        // true: On, false: Off
        var isTimeWaterMakerOn = false
        return { currRowView ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                Logger2.log("IpcSettingActivity", "Handle time water exception: " + e.message)
                // The handler re-enables the row and shows a fixed toast; the closure state is
                // left as it was.
                currRowView.isEnabled = true
                ToastUtil2.show(context, "\u7f51\u7edc\u5f02\u5e38")
            }) {
                currRowView.isEnabled = false
                // Publish dps
                val publishOk = publishDpFor("104", !isTimeWaterMakerOn)
                if (!publishOk) {
                    return@launch
                }

                // View changes after publish ok
                listenDpsUpdateFor("104").collect { isOn ->
                    isTimeWaterMakerOn = isOn
                    currRowView.setSwitchOn(isOn)
                    currRowView.isEnabled = true
                }
            }
        }
    }

    /**
     * Non-private wrapper over publishDp with the same true/false result.
     */
    suspend fun publishDpFor(dpId: String, value: Any): Boolean = publishDp(dpId, value)

    /**
     * Non-private wrapper that fixes the flow type to Boolean. The cast inside is unchecked, so a
     * non-Boolean dp value fails only when a collector uses it.
     */
    suspend fun listenDpsUpdateFor(dpId: String): Flow<Boolean> = listenPublishDpsUpdate(dpId)

    /* Time watermark */
    private fun initTimeWatermark() {
        // The first state comes from the SDK's cached dps for this device, and a missing value
        // reads as off.
        var isTimeWaterMakerOn = getDpValue<Boolean>(DP_TIME_WATERMARK) ?: false
        rowTimeWatermark.setStyle(
            LeftTextRightSwitcherItem(
                checked = isTimeWaterMakerOn,
                onSwitchChangeListener = { currRowView ->
                    lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                        currRowView.isEnabled = true
                        ToastUtils.showShort(context, e.message)
                    }) {
                        // The row is disabled while the publish is in flight and is re-enabled on
                        // every path, including by the handler on exception.
                        currRowView.isEnabled = false
                        // The local state flips only when the device accepts the publish. Example:
                        // the state is off and publishing true returns false, so the switch below
                        // is redrawn as off.
                        if (publishDp(DP_TIME_WATERMARK, !isTimeWaterMakerOn)) {
                            isTimeWaterMakerOn = !isTimeWaterMakerOn
                        }
                        currRowView.setSwitchOn(isTimeWaterMakerOn)
                        currRowView.isEnabled = true
                    }
                }
            )
        )
    }

    /* Screen flip */
    private fun initScreenFlip() {
        // Same pattern as the watermark row, applied to DP_SCREEN_FLIP.
        var isScreenFlipOn = getDpValue<Boolean>(DP_SCREEN_FLIP) ?: false
        rowScreenFlip.setStyle(
            LeftTextRightSwitcherItem(
                checked = isScreenFlipOn,
                onSwitchChangeListener = { currRowView ->
                    lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                        currRowView.isEnabled = true
                        ToastUtils.showShort(context, e.message)
                    }) {
                        currRowView.isEnabled = false
                        if (publishDp(DP_SCREEN_FLIP, !isScreenFlipOn)) {
                            isScreenFlipOn = !isScreenFlipOn
                        }
                        currRowView.setSwitchOn(isScreenFlipOn)
                        currRowView.isEnabled = true
                    }
                }
            )
        )
    }

    /* Clarity */
    private fun initClarity() {
        // Styles the row once before the text is known; the second setStyle below supplies the
        // text and the listener.
        rowClarity.setStyle(TextSwitchRowStyle())
        // Read from per-device preferences, not from the device; getClarity gives 2 when nothing
        // has been saved.
        var clarityText =
            when (getClarity(devId)) {
                2 -> {
                    "标清"
                }

                else -> {
                    "高清"
                }
            }
        rowClarity.setStyle(
            TextSwitchRowStyle(
                rightText = clarityText,
                onClickListener = { currView ->
                    lifecycleScope.launch {
                        // A stored level of 2 shows "标清" and any other value shows "高清". A click
                        // saves 4 or 2 in local preferences only, and nothing is published to the
                        // device.
                        val isStandard = clarityText == "标清"
                        clarityText = if (isStandard) "高清" else "标清"
                        saveClarityLevel(devId, if (isStandard) 4 else 2)
                        currView.setRightText(clarityText)
                    }
                }))
    }

    private fun initNightVision() {
        // The keys are the string values of DP_NIGHT_VISION and the row shows the mapped label. A
        // missing dp reads as key "0", and a value outside the map leaves the text null.
        val nightVisionMap = hashMapOf("0" to "自动", "1" to "关", "2" to "开")
        var nightVisionText: String? =
            nightVisionMap[getDpValue<String>(DP_NIGHT_VISION) ?: "0"]
        rowNightVision.setStyle(TextSwitchRowStyle(
            rightText = nightVisionText,
            onClickListener = { currRowView ->
                lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                    currRowView.isEnabled = true
                    ToastUtils.showShort(context, e.message)
                }) {
                    currRowView.isEnabled = false
                    // Switch to the next night vision mode
                    val keys = nightVisionMap.keys.toList()
                    // Finds the key whose label is shown now. If the text is null or unmatched,
                    // indexOfFirst gives -1, and (-1 + 1) % 3 = 0 picks the first key. The last
                    // key wraps: (2 + 1) % 3 = 0. The order is the HashMap's key iteration order.
                    val currentIndex = keys.indexOfFirst { nightVisionMap[it] == nightVisionText }
                    val nextKey = keys[(currentIndex + 1) % keys.size]
                    // The label changes only after the device accepts the value; on a false result
                    // the row keeps its old label.
                    if (publishDp(DP_NIGHT_VISION, nextKey)) {
                        nightVisionText = nightVisionMap[nextKey]
                        currRowView.setRightText(nightVisionText.orEmpty())
                    }
                    currRowView.isEnabled = true
                }
            }
        ))
    }

    /* Private mode */
    private fun initPrivateMode() {
        // These three vars are shared by the switch listener, the time-row listener and the
        // startup coroutine below. They hold the defaults until the timer list is loaded.
        var isTimerSwitchOpen = false
        var timerOpenTime = DEFAULT_OPEN_TIME
        var timerCloseTime = DEFAULT_CLOSE_TIME
        //初始化Switch
        rowPrivateMode.setStyle(
            LeftTextRightSwitcherItem(
                onSwitchChangeListener = { currRowView ->
                    lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                        currRowView.isEnabled = true
                        ToastUtils.showShort(context, e.message)
                    }) {
                        currRowView.isEnabled = false
                        // The order is: open or close every timer in the task, flip the local
                        // state, redraw the row, and then push the private-mode dp to match the
                        // current time. Without the last step the device would wait for the next
                        // timer to fire.
                        updatePrivateModeTimerStatus(!isTimerSwitchOpen)
                        // Reached only when the status update succeeded. An exception jumps to the
                        // handler, which leaves the flag, the switch and the time row unchanged.
                        isTimerSwitchOpen = !isTimerSwitchOpen
                        currRowView.setSwitchOn(isTimerSwitchOpen)
                        // The time row is shown only while the schedule is on.
                        rowPrivateModeTime.visibility =
                            if (isTimerSwitchOpen) View.VISIBLE else View.GONE
                        resetPrivateModeTimer(
                            isTimerSwitchOpen,
                            timerOpenTime,
                            timerCloseTime
                        )
                        currRowView.isEnabled = true
                    }
                }))
        //初始化TimePicker
        rowPrivateModeTime.setStyle(TextSwitchRowStyle(onClickListener = { currRowView ->
            val listOfTime = currRowView.getRightText().split("-")
            val startTime = listOfTime[0].split(":")
            val endTime = listOfTime[1].split(":")
            val timeDialog = TimePickDialog.Builder(
                this@IpcSettingActivity,
                startTime[0].trim().toInt(),
                startTime[1].trim().toInt(),
                endTime[0].trim().toInt(),
                endTime[1].trim().toInt()
            ) { startHour, startMinute, endHour, endMinute ->
                timerOpenTime = "%02d:%02d".format(startHour, startMinute)
                // Both times are zero-padded, for example 9 and 5 become "09:05". This keeps the
                // "HH:mm-HH:mm" text that the next click splits on "-" and ":" to seed the dialog.
                timerCloseTime = "%02d:%02d".format(endHour, endMinute)
                currRowView.setRightText("$timerOpenTime-$timerCloseTime")
                lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                    ToastUtils.showShort(context, e.message)
                }) {
                    // Replaces the whole task rather than editing it. Both timers are deleted,
                    // then the on and off timers are re-added with the new times and with the
                    // current switch state as their status, and then the private-mode dp is pushed
                    // for the current time. An exception at any step skips the rest and shows a
                    // toast.
                    deletePrivateModeTimer()
                    addPrivateModeOnTimer(timerOpenTime, isTimerSwitchOpen)
                    // The two adds are sent one after another with a one-second pause, the same as
                    // in the startup path.
                    delay(1000L)
                    addPrivateModeOffTimer(timerCloseTime, isTimerSwitchOpen)
                    resetPrivateModeTimer(
                        isTimerSwitchOpen,
                        timerOpenTime, timerCloseTime
                    )
                }
            }.create()
            timeDialog.show()
        }))
        //初始化私密模式定时器设置并且更新私密模式
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            ToastUtils.showShort(context, e.message)
        }) {
            // A failed query returns null and is treated like an empty list, so fresh default
            // timers are added.
            val timers = getPrivateModeTimerList()?.timerList
            if (timers.isNullOrEmpty()) {
                LogUtils.d(TAG, "Add private mode timer")
                // The default timers open at 21:00 and close at 07:00, both with status 0, so the
                // switch state stays off.
                addPrivateModeOnTimer()
                delay(1000L)
                addPrivateModeOffTimer()
            } else {
                for (timer in timers) {
                    LogUtils.d(TAG, "Private mode timers info:$timer")
                }
                // A legal pair supplies the switch state and both times. An illegal one is
                // replaced by defaults, and the vars keep their initial values.
                if (!isTimerIllegal(timers)) {
                    // With a legal pair both timers share one status, so this is the schedule's
                    // on/off state.
                    isTimerSwitchOpen = isPrivateModeOn(timers)
                    val timePair: List<String> = extractTimerTimes(timers)
                    timerOpenTime = timePair[0]
                    timerCloseTime = timePair[1]
                } else {
                    LogUtils.d(TAG, "Timer illegality,delete and readd private mode timer")
                    deletePrivateModeTimer()
                    addPrivateModeOnTimer()
                    delay(1000L)
                    addPrivateModeOffTimer()
                }
            }
            // Runs after every branch above, so the switch, the time row and the device's
            // private-mode dp all follow the loaded vars.
            rowPrivateMode.setSwitchOn(isTimerSwitchOpen)
            rowPrivateModeTime.setRightText("$timerOpenTime-$timerCloseTime")
            rowPrivateModeTime.visibility = if (isTimerSwitchOpen) View.VISIBLE else View.GONE
            resetPrivateModeTimer(isTimerSwitchOpen, timerOpenTime, timerCloseTime)
        }
    }

    /* Record Mode */
    private fun initRecordMode() {
        val recodeModeMap = hashMapOf("1" to "事件录像", "2" to "连续录像")
        // A missing dp reads as "1", and a value outside the map leaves the text null.
        var recordModeText: String? = recodeModeMap[getDpValue<String>(DP_RECORD_MODE) ?: "1"]
        rowRecord.setStyle(TextSwitchRowStyle(
            rightText = recordModeText,
            onClickListener = { currRowView ->
                lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                    currRowView.isEnabled = true
                    ToastUtils.showShort(context, e.message)
                }) {
                    // Disabled during the publish; it is re-enabled after success, after a false
                    // result, and by the handler on exception.
                    currRowView.isEnabled = false
                    // Switch to the next record mode
                    val keys = recodeModeMap.keys.toList()
                    // Same cycling scheme as night vision but with two keys: (i + 1) % 2
                    // alternates between them, and an unmatched text gives -1, which selects
                    // position 0.
                    val currentIndex = keys.indexOfFirst { recodeModeMap[it] == recordModeText }
                    val nextKey = keys[(currentIndex + 1) % keys.size]
                    // On a false result the label stays, matching the unchanged device value.
                    if (publishDp(DP_RECORD_MODE, nextKey)) {
                        recordModeText = recodeModeMap[nextKey]
                        currRowView.setRightText(recordModeText.orEmpty())
                    }
                    currRowView.isEnabled = true
                }
            }
        ))
    }

    private fun initMessageTip() {
        lifecycleScope.launch {
            // The row stays disabled until the do-not-disturb list has loaded.
            rowMessageTip.isEnabled = false
            // devId!! throws NullPointerException inside this coroutine when the intent carried no
            // devId.
            val dndList = queryDeviceDnd(devId!!)
            // A null result (query error) and an empty list both count as no schedule, so the
            // switch starts checked.
            var isDndEmpty = dndList.isNullOrEmpty()
            rowMessageTip.isEnabled = true
            // Checked means that no do-not-disturb entry lists this device.
            rowMessageTip.setStyle(LeftTextRightSwitcherItem(
                checked = isDndEmpty,
                onSwitchChangeListener = {
                    lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                        ToastUtils.showShort(context, e.message)
                    }) {
                        // When no entry exists, an all-day entry is added. Otherwise the list is
                        // queried again and every entry that lists this device is removed,
                        // including entries that also list other devices.
                        if (isDndEmpty) {
                            //add message not disturb
                            addDndSchedule(devId!!)
                        } else {
                            //Delete message not disturb
                            queryDeviceDnd(devId!!)?.forEach { dnd ->
                                removeDndTimer(dnd.id)
                            }
                        }
                        // Flips only after the SDK calls succeed. An exception goes to the handler
                        // and leaves the flag as it was, so the next tap repeats the same action.
                        isDndEmpty = !isDndEmpty
                    }
                }
            ))
        }
    }

    private fun initRemoveDevice() {
        //移除摄像头
        txtRemoveDevice.setOnClickListener {
            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                ToastUtils.showShort(context, e.message)
            }) {
                // The screen closes only after the user confirms and removal succeeds. On failure
                // the error message is shown as a toast and the screen stays open.
                RemoveDeviceCoroutine(this@IpcSettingActivity)()
            }
        }
    }

    /* Tuya sdk */
    private fun <T> getDpValue(dpId: String): T? {
        // Reads the SDK's locally cached device bean, not the device itself, so the value is
        // whatever was last synced. A missing bean, dps map or key all give null.
        val deviceBean: DeviceBean? = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        val value = if (deviceBean?.dps?.get(dpId) != null) deviceBean.dps[dpId] else null
        LogUtils.d(TAG, "Query dpId $dpId's value $value")
        // The cast is unchecked under erasure: T must match the stored type, or the caller gets a
        // ClassCastException when it uses the value.
        @Suppress("UNCHECKED_CAST")
        return value as T?
    }

    private fun getClarity(devId: String?): Int {
        val sharedPreferences =
            getSharedPreferences("clarify_data$devId", Context.MODE_PRIVATE)
        // Each device has its own preferences file, named with devId appended. A device that was
        // never saved reads 2.
        return sharedPreferences.getInt("clarity", 2)
    }

    private fun saveClarityLevel(devId: String?, clarity: Int) {
        val sharedPreferences =
            getSharedPreferences("clarify_data$devId", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("clarity", clarity)
        // commit writes the value before returning.
        editor.commit()
    }

    /**
     * Called only after isTimerIllegal returned false, so both aliases are present with non-empty
     * times. The result therefore has two entries: index 0 is the open time and index 1 is the
     * close time. With duplicates, the first timer of each alias is used.
     */
    private fun extractTimerTimes(timers: List<Timer>): List<String> =
        mutableListOf<String>().apply {
            timers.filter { timer ->
                PRIVATE_MODE_ON_ALIAS == timer.remark
            }.takeIf {
                it.isNotEmpty()
            }?.run {
                add(this[0].time)
            }
            timers.filter { timer ->
                PRIVATE_MODE_OFF_ALIAS == timer.remark
            }.takeIf {
                it.isNotEmpty()
            }?.run {
                add(this[0].time)
            }
        }

    // Legal only when both timers exist with the same status and non-empty times
    private fun isTimerIllegal(timers: List<Timer>): Boolean {
        var isOnOpen: Boolean? = null
        var isOffOpen: Boolean? = null
        var strOn: String? = null
        var strOff: String? = null
        for (timer in timers) {
            when (timer.remark) {
                PRIVATE_MODE_ON_ALIAS -> {
                    strOn = timer.time
                    isOnOpen = timer.status == 1
                }

                PRIVATE_MODE_OFF_ALIAS -> {
                    strOff = timer.time
                    isOffOpen = timer.status == 1
                }

                else -> {
                    LogUtils.d(TAG, "Extra Task ${timer.remark}")
                }
            }
        }

        // Example: an on timer with status 1 and an off timer with status 0 give true and false,
        // which is illegal. A list with only the on timer leaves isOffOpen null, which is also
        // illegal. A later timer with the same alias overwrites an earlier one.
        return isOnOpen == null
                || isOffOpen == null
                || isOnOpen != isOffOpen
                || strOn.isNullOrEmpty()
                || strOff.isNullOrEmpty()
    }

    /**
     * Takes the status of the last timer that carries either alias. With a legal pair both share
     * one status, so either gives the answer; with no matching timer the result is false.
     */
    private fun isPrivateModeOn(timers: List<Timer>): Boolean {
        var isOn: Boolean? = null
        for (timer in timers) {
            if (PRIVATE_MODE_ON_ALIAS == timer.remark) {
                isOn = timer.status == 1
            }
            if (PRIVATE_MODE_OFF_ALIAS == timer.remark) {
                isOn = timer.status == 1
            }
        }
        return isOn ?: false
    }

    /**
     * Publishes only when the SDK's cached dp differs from the wanted state. A null cached value
     * always differs from true or false, so in that case it publishes.
     */
    private suspend fun setPrivateMode(isOpen: Boolean) {
        LogUtils.d(TAG, if (isOpen) "Open private mode" else "Close private mode")
        val isPrivateModeOn = getDpValue<Boolean>(DP_PRIVATE_MODE)
        LogUtils.d(TAG, "Current private mode is ${if (isPrivateModeOn == true) "open" else "close"}")
        if (isPrivateModeOn != isOpen) {
            LogUtils.d(TAG, "Set private mode ${if (isOpen) "open" else "close"}")
            publishDp(DP_PRIVATE_MODE, isOpen)
        }
    }

    private suspend fun enablePrivateMode() {
        setPrivateMode(true)
    }

    private suspend fun disablePrivateMode() {
        setPrivateMode(false)
    }

    /**
     * Sends {dpId: value} as a JSON string, for example {"104":true}. It resumes with true on
     * success and false on any SDK error, so callers branch on the result instead of catching an
     * exception.
     */
    private suspend fun publishDp(dpId: String, value: Any): Boolean {
        LogUtils.d(TAG, "Publish dp id $dpId")
        val msg = JSONObject().apply {
            put(dpId, value)
        }.toString()
        return suspendCoroutine { continuation ->
            deviceInstance?.publishDps(msg, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    continuation.resume(false)
                }

                override fun onSuccess() {
                    continuation.resume(true)
                }
            })
        }
    }

    /**
     * Throws RuntimeException carrying the SDK's error message on failure. It is internal, so
     * other classes in the module can call it.
     */
    internal suspend fun renameDevice(newName: String) = suspendCoroutine<Unit> { continuation ->
        deviceInstance?.renameDevice(newName, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                continuation.resumeWithException(RuntimeException(error))
            }

            override fun onSuccess() {
                continuation.resume(Unit)
            }
        })
    }

    /**
     * Removes the device through the SDK; errors become RuntimeException with the SDK's message.
     */
    internal suspend fun removeDevice() = suspendCoroutine<Unit> { continuation ->
        deviceInstance?.removeDevice(object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                continuation.resumeWithException(RuntimeException(error))
            }

            override fun onSuccess() {
                continuation.resume(Unit)
            }
        })
    }

    /**
     * Removes one do-not-disturb entry by its id; errors become RuntimeException.
     */
    private suspend fun removeDndTimer(timerId: Long) = suspendCoroutine<Unit> { continuation ->
        TuyaHomeSdk.getMessageInstance()
            .removeDNDWithTimerId(timerId, object : IBooleanCallback {
                override fun onSuccess() {
                    continuation.resume(Unit)
                }

                override fun onError(code: String?, error: String?) {
                    continuation.resumeWithException(RuntimeException(error))
                }
            })
    }

    /**
     * Gson serialises the one-element id list to a JSON array, which is passed with the fixed
     * window 00:00 to 23:59. It resumes with the Long the SDK returns, or throws on error.
     */
    private suspend fun addDndSchedule(devId: String) = suspendCoroutine<Long?> { continuation ->
        val targetList = arrayListOf(devId)

        val jsonStr = Gson().toJson(targetList)
        TuyaHomeSdk.getMessageInstance()
            .addDNDWithStartTime("00:00", "23:59", jsonStr, "1111111", object : ITuyaDataCallback<Long> {
                override fun onSuccess(result: Long?) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWithException(RuntimeException(errorMessage))
                }
            })
    }

    /**
     * Fetches the account's do-not-disturb list and keeps only entries whose devIds include this
     * device; entries with null devIds are dropped. An error resumes with null instead of
     * throwing.
     */
    private suspend fun queryDeviceDnd(devId: String) =
        suspendCoroutine<List<DeviceAlarmNotDisturbVO>?> { continuation ->
            TuyaHomeSdk.getMessageInstance()
                .getDNDList(object : ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> {
                    override fun onSuccess(result: ArrayList<DeviceAlarmNotDisturbVO>?) {
                        continuation.resume(result?.filter { it.devIds?.contains(devId) == true })
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        continuation.resume(null)
                    }
                })
        }

    /**
     * Returns this device's timer task under PRIVATE_MODE_TASK_NAME, or null on error.
     */
    private suspend fun getPrivateModeTimerList() = suspendCoroutine<TimerTask?> { continuation ->
        TuyaHomeSdk.getTimerInstance().getTimerList(
            PRIVATE_MODE_TASK_NAME,
            devId,
            TimerDeviceTypeEnum.DEVICE,
            object : ITuyaDataCallback<TimerTask> {
                override fun onSuccess(result: TimerTask?) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resume(null)
                }
            }
        )
    }

    /**
     * Adds the closing timer of the pair, whose action sets the same dp id as DP_PRIVATE_MODE to
     * false at the given time. The alias is what isTimerIllegal and extractTimerTimes look for,
     * and status 1 or 0 says whether the timer is active. The action JSON is built by
     * concatenation, so the time must already be an HH:mm string.
     */
    private suspend fun addPrivateModeOffTimer(
        defaultTimerCloseTime: String = DEFAULT_CLOSE_TIME,
        isTimerOpen: Boolean = false
    ) = suspendCoroutine<Unit> { continuation ->
        val actionStr = "{\"dps\":{\"105\":false},\"time\":\"" + defaultTimerCloseTime + "\"}"
        LogUtils.d(TAG, "addPrivateModeOffTimer $actionStr")
        TuyaTimerBuilder.Builder().taskName(PRIVATE_MODE_TASK_NAME)
            .aliasName(PRIVATE_MODE_OFF_ALIAS)
            .devId(this.devId)
            .deviceType(TimerDeviceTypeEnum.DEVICE)
            .actions(actionStr)
            .loops("1111111")
            .status(if (isTimerOpen) 1 else 0)
            .appPush(false)
            .build().also { task ->
                TuyaHomeSdk.getTimerInstance().addTimer(task, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        continuation.resumeWithException(RuntimeException(error))
                    }

                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }
                })
            }
    }

    /**
     * Opening counterpart of addPrivateModeOffTimer: the same task, loops and status rule, but
     * with the on alias and an action that sets the dp to true.
     */
    private suspend fun addPrivateModeOnTimer(
        defaultTimerOpenTime: String = DEFAULT_OPEN_TIME,
        isTimerOpen: Boolean = false
    ) = suspendCoroutine<Unit> { continuation ->
        val actionStr = "{\"dps\":{\"105\":true},\"time\":\"$defaultTimerOpenTime\"}"
        LogUtils.d(TAG, "addPrivateModeOnTimer $actionStr")
        TuyaTimerBuilder.Builder().taskName(PRIVATE_MODE_TASK_NAME)
            .aliasName(PRIVATE_MODE_ON_ALIAS)
            .devId(this.devId)
            .deviceType(TimerDeviceTypeEnum.DEVICE)
            .actions(actionStr)
            .loops("1111111")
            .status(if (isTimerOpen) 1 else 0)
            .appPush(false)
            .build().also { task ->
                TuyaHomeSdk.getTimerInstance().addTimer(task, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        continuation.resumeWithException(RuntimeException(error))
                    }

                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }
                })
            }
    }

    /**
     * Deletes every timer under PRIVATE_MODE_TASK_NAME for this device in one call; callers then
     * re-add both timers.
     */
    private suspend fun deletePrivateModeTimer() =
        suspendCoroutine<Unit> { continuation ->
            TuyaHomeSdk.getTimerInstance().updateCategoryTimerStatus(
                PRIVATE_MODE_TASK_NAME,
                devId,
                TimerDeviceTypeEnum.DEVICE,
                TimerUpdateEnum.DELETE,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        continuation.resumeWithException(RuntimeException(error))
                    }

                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }
                }
            )
        }

    /**
     * Pushes the private-mode dp to match what the schedule implies right now. It is off when the
     * schedule is off; otherwise it is on or off according to DatetimeUtils.isTimeInRange(open,
     * close). hour and minutes only feed the log.
     */
    private suspend fun resetPrivateModeTimer(
        isTimerSwitchOpen: Boolean,
        timerOpenTime: String,
        timerCloseTime: String
    ) {
        LogUtils.d(
            TAG, "Reset private mode."
                    + "Private mode switch is set ${if (isTimerSwitchOpen) "on" else "off"} now."
                    + "Private mode time scope:$timerOpenTime-$timerCloseTime."
        )
        if (isTimerSwitchOpen) {
            val nowIsOnTime = DatetimeUtils.isTimeInRange(
                timerOpenTime,
                timerCloseTime
            )
            val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            val minutes = Calendar.getInstance()[Calendar.MINUTE]
            LogUtils.d(
                TAG,
                "Is current time $hour:$minutes in time scope $timerOpenTime - $timerCloseTime:$nowIsOnTime"
            )
            if (nowIsOnTime) {
                enablePrivateMode()
            } else {
                disablePrivateMode()
            }
        } else {
            disablePrivateMode()
        }
    }

    /**
     * Opens or closes every timer in the task without changing their times.
     */
    private suspend fun updatePrivateModeTimerStatus(isPrivateModeTimerOn: Boolean) =
        suspendCoroutine<Unit> { continuation ->
            TuyaHomeSdk.getTimerInstance().updateCategoryTimerStatus(
                PRIVATE_MODE_TASK_NAME,
                devId,
                TimerDeviceTypeEnum.DEVICE,
                if (isPrivateModeTimerOn) TimerUpdateEnum.OPEN else TimerUpdateEnum.CLOSE,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        continuation.resumeWithException(RuntimeException(error))
                    }

                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }
                }
            )
        }

    /**
     * Returns true when any upgrade entry has upgradeStatus 1; a null list, no such entry, or a
     * failure all give false. If the coroutine is cancelled first, for example when lifecycleScope
     * ends on destroy, the OTA instance is destroyed.
     */
    private suspend fun checkOtaUpgrade(ota: ITuyaOta): Boolean {
        LogUtils.d(TAG, "Check ota upgrade")
        return suspendCancellableCoroutine { continuation ->
            ota.getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>?) {
                    continuation.resume(upgradeInfoBeans?.any { it.upgradeStatus == 1 } == true)
                }

                override fun onFailure(code: String?, error: String?) {
                    continuation.resume(false)
                }
            })
            continuation.invokeOnCancellation {
                ota.onDestroy()
            }
        }
    }

    /**
     * Each collection creates its own device instance and listener, and the flow stays open until
     * the collector is cancelled; awaitClose then unregisters and destroys that instance. Only
     * onDpUpdate emits: the report is parsed as JSON, reports that are null or lack dpId are
     * skipped, and otherwise the value is offered with trySend, which does not suspend the SDK
     * callback.
     */
    private suspend fun <T> listenPublishDpsUpdate(dpId: String): Flow<T> = callbackFlow {
        val device = TuyaHomeSdk.newDeviceInstance(devId)
        device?.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                val dps = JSONObject.parseObject(dpStr)
                if (dps != null && dps.containsKey(dpId)) {
                    @Suppress("UNCHECKED_CAST")
                    trySend(dps[dpId] as T)
                }
            }

            override fun onRemoved(devId: String?) {}

            override fun onStatusChanged(devId: String?, online: Boolean) {}

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}

            override fun onDevInfoUpdate(devId: String?) {}
        })
        LogUtils.d(TAG, "Register device$device listener")
        awaitClose {
            device?.unRegisterDevListener()
            device?.onDestroy()
        }
    }


    companion object {
        /**
         * Puts devId and devName under the keys that loadDeviceArgs reads; either value may be
         * null.
         */
        fun start(context: Context, devId: String?, devName: String?) {
            val intent = Intent(
                context, IpcSettingActivity::class.java
            ).putExtra("devId", devId)
                .putExtra("devName", devName)
            context.startActivity(intent)
        }

        const val TAG = "IpcSettingActivity"

        /**
         * The task name and both aliases tie the timers added here to the code that reads them
         * back and validates them.
         */
        const val PRIVATE_MODE_TASK_NAME = "PrivateModeTask"
        const val PRIVATE_MODE_ON_ALIAS = "PrivateModeOn"
        const val PRIVATE_MODE_OFF_ALIAS = "PrivateModeOff"

        /**
         * HH:mm times used whenever no legal timer pair exists.
         */
        const val DEFAULT_OPEN_TIME = "21:00"
        const val DEFAULT_CLOSE_TIME = "07:00"

        /**
         * These are dp ids used as keys in the device's dps map and in publish messages.
         * DP_PRIVATE_MODE equals the id written literally in the timer actions.
         */
        const val DP_PRIVATE_MODE = "105"
        const val DP_RECORD_MODE = "151"
        const val DP_TIME_WATERMARK = "104"
        const val DP_SCREEN_FLIP = "103"
        const val DP_NIGHT_VISION = "108"
    }
}
