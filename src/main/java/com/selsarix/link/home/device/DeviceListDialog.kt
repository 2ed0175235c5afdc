/*
 * Shows the user's devices as a swipeable bottom-sheet pager, or an add-device prompt when the
 * list is empty, and keeps it in step with server events. A fetch of the device list goes through
 * a JSON change check before the UI is rebuilt; a websocket message triggers a new fetch, and a
 * bind event also carries the cid to focus. Swiping to a page saves that device as current and
 * connects to it or just targets it, depending on an online query. A successful connection or a
 * new device page starts a screenshot, whose URL is written back into the matching pager item.
 * Listeners are registered in onCreate and removed in onDestroy.
 */
package com.selsarix.link.home.device

import app.apps.adapter.DeviceAdapter
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.selsarix.link.R
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.cyridex.data.device.CLDeviceWrapper
import com.selsarix.link.module.views.BottomDialogActivity
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import app.common.DepthPageTransformer
import app.common.dpToPxInt
import app.device2.CyridexApi
import app.device2.DeviceManager
import app.di2.ConfirmDialog
import app.executor.MainThreadExecutor
import json.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import device2.LinkProviders
import app.screenshot.ScreenShotManager
import app.sensor.SensorClient
import statusview.StatusAdapter2
import statusview.StatusView as StatusViewHolder
import app.websocket.ConnectionListener
import app.websocket.MessageListener

class DeviceListDialog : BottomDialogActivity() {

    private val TAG = DeviceListDialog::class.java.simpleName
    /**
     * Last list returned by DeviceManager; it is the baseline for hasDeviceListChanged and is
     * replaced on every successful fetch, even when nothing changed.
     */
    private var deviceList: List<CLDevice>? = null
    private lateinit var deviceAdapter: DeviceAdapter
    private lateinit var statusViewHolder: StatusViewHolder
    /**
     * Becomes true on the first settling scroll and is never reset, so only selections after a
     * user swipe are acted on in onPageSelected.
     */
    private var isSelectedByUser = false


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        addLayoutToContainer(R.layout.device_list_dilog_layout)
        initViews()
        // Fetches right away; the listeners registered below can trigger more fetches later.
        deviceList()
        CyridexApi.getInstance().addResultListener(connectionListener)
        CyridexApi.getInstance().addMessageListener(messageListener)
        ScreenShotManager.getInstance().addListener(screenShotListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        CyridexApi.getInstance().removeResultListener(connectionListener)
        CyridexApi.getInstance().removeMessageListener(messageListener)
        ScreenShotManager.getInstance().removeListener(screenShotListener)
        // Pairs with addHolder in initViews.
        StatusAdapter2.removeHolder(statusViewHolder)
    }

    private fun initViews() {
        statusViewHolder = StatusViewHolder().setContext(this)
            .setDeviceNameView(findViewById(R.id.nameTV))
            .setStatusPointView(findViewById(R.id.statusPointIV))
            .setStatusTextView(findViewById(R.id.statusTV))
        StatusAdapter2.addHolder(statusViewHolder)

        setupDevicePager()
        findViewById<TextView>(R.id.addDeviceTV).setOnClickListener {
            AddDeviceActivity.start(this)
        }
        findViewById<LinearLayout>(R.id.addDeviceLayout).setOnClickListener {
            AddDeviceActivity.start(this)
        }
        findViewById<AppCompatImageView>(R.id.deleteDeviceIV).setOnClickListener {
            showDeleteConfirm()
        }
    }

    private fun showDeleteConfirm() {
        ConfirmDialog(this, R.style.dialog_style_dim_3, {
            requestDeleteDevice()
        }).show()
    }

    private fun deviceList(cid: String?=null) {
        Log.d(TAG, "getDeviceList: ")
        DeviceManager.getInstance().getDeviceList(object : DeviceManager.ListCallback {
            // Returns early when the activity is finishing, so a late callback does not touch
            // views.
            override fun onSuccess(deviceList: MutableList<CLDevice>?) {
                Log.d(TAG, "onSuccess: $deviceList")
                if (isFinishing) {
                    Log.d(TAG, "onSuccess: activity is finishing !!!")
                    return
                }
                val hasChanged = hasDeviceListChanged(deviceList)
                this@DeviceListDialog.deviceList = deviceList
                Log.d(TAG, "onSuccess: hasChanged = ${hasChanged}")
                // If the fetched list serializes the same as the stored one, nothing is redrawn;
                // on the first fetch the stored list is null, so a non-empty result always counts
                // as changed.
                if (!hasChanged) {
                    Log.d(TAG, "onSuccess: 设备没有变化，不刷新UI")
                    return
                }
                if (deviceList.isNullOrEmpty()) {
                    showAddDeviceView()
                } else {
                    showDeviceView(deviceList, cid)
                    // Only a device whose cid equals the passed cid is saved as current; with the
                    // default null cid nothing is saved here.
                    for (d in deviceList) {
                        if (d.cid == cid) {
                            DeviceManager.getInstance().saveCurrentDevice(d)
                        }
                    }
                }
                StatusAdapter2.updateView()
            }

            override fun onError(errorString: String) {
                Log.d(TAG, "onError: $errorString")
            }
        })
    }

    /**
     * Compares JSON text rather than objects, so any field change (such as status) counts as a
     * change, and a null list equals another null list.
     */
    private fun hasDeviceListChanged(deviceList: List<CLDevice>?): Boolean {
        val parser = JsonParser()
        return parser.toJson(this.deviceList) != parser.toJson(deviceList)
    }

    private fun setupDevicePager() {
        deviceAdapter = DeviceAdapter(this@DeviceListDialog)
        findViewById<ViewPager2>(R.id.deviceViewPager)?.apply {
            // Keeps two pages on each side attached so the depth and margin transforms have
            // neighbours to draw.
            offscreenPageLimit = 2
            adapter = deviceAdapter
            val compositePageTransformer =
                CompositePageTransformer()
            compositePageTransformer.addTransformer(
                DepthPageTransformer(0.74f)
            )
            compositePageTransformer.addTransformer(
                MarginPageTransformer(dpToPxInt(39))
            )
            setPageTransformer(compositePageTransformer)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Settling happens on a swipe; setCurrentItem(index, false) in showDeviceView
                    // does not pass through it, so the first programmatic selection is ignored.
                    if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        submitDeviceSelected()
                        isSelectedByUser = true
                    }
                }

                override fun onPageSelected(position: Int) {
                    Log.d(TAG, "onPageSelected: $position  isSelectedByUser: $isSelectedByUser")
                    if (!isSelectedByUser) {
                        return
                    }
                    val device = deviceAdapter.data!![position].clDevice
                    val cyridexApi = CyridexApi.getInstance()
                    // The online query only decides how to reach the device: online means connect,
                    // offline means set the target id for the API and the sensor client.
                    cyridexApi.queryClientOnline(device.cid) { queryResult, message, ret ->
                        Log.d(TAG, "设备在线状态: $ret")
                        var onlineStatus = -1
                        if (ret) {
                            onlineStatus = 1
                            CyridexApi.getInstance().connectDevice(device.cid, true, null)
                        } else {
                            onlineStatus = 2
                            CyridexApi.getInstance().setTargetID(device.cid)
                            SensorClient.getInstance().setDeviceId(device.cid)
                        }
                        // The resulting status is only compared and logged; the device object is
                        // not changed.
                        MainThreadExecutor.post {
                            if (device.online_status != onlineStatus) {
                                Log.d(TAG, "更新设备状态")
                            }
                        }
                    }
                    // Runs without waiting for the online query, so the saved device and status
                    // views change at once.
                    DeviceManager.getInstance().saveCurrentDevice(device)
                    StatusAdapter2.updateView()
                }
            })
        }
    }

    /**
     * Parses the message data to get a cid; only a "bind" event passes that cid on, so the new
     * device becomes the focused page.
     */
    private val messageListener = MessageListener { message ->
        val msg =
            JsonParser().fromJson(message.data, WSMsgData::class.java)
        Log.d(
            TAG,
            "DeviceChagedCallback onChanged $msg.cid ${message}.status"
        )
        if ( TextUtils.equals("bind", message.event)) {
            deviceList(msg.cid)
        } else {
            deviceList()
        }
    }

    private val connectionListener = object : ConnectionListener {

        override fun onResult(code: Int, message: String, remoteID: String?) {
            Log.d(TAG, "ConnectCallback onResult $code $message $remoteID")
            // Code 0 is treated as a connected result and starts a screenshot of the selected
            // device.
            if (code == 0) {
                startScreenShot()
            }
        }

        override fun onDisconnect(remoteID: String) {
        }

         override fun onUnStable(remoteID: String) {
        }

    }

    private val screenShotListener = object : ScreenShotManager.ScreenShotListener {
        override fun onSuccess(cid: String, url: String) {
            updateShortcutImage(cid, url)
        }

        override fun onStart() {
        }

        override fun onTimeout() {
        }

        override fun onFailed() {
            onScreenShotFailed()
        }

    }

    private fun requestDeleteDevice() {
        Log.d(TAG, "deleteDevice: ")
        // Blocks the calling thread until the selected-device flow emits its first value.
        val clDevice = runBlocking {
            LinkProviders.deviceRepo.observeSelectedDevice().first()
        }
        if (!clDevice.valid) {
            Log.d(TAG, "deleteDevice: is not valid")
            return
        }
        // The device is identified by its MAC address plus the "vaid" and "userPushId" extras,
        // each sent as an empty string when absent; the result is only logged here.
        DeviceManager.getInstance().deleteDevice(
            clDevice.mac_addr,
            clDevice.extra["vaid"] ?: "",
            clDevice.extra["userPushId"] ?: "",
            object : DeviceManager.DeleteCallback {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    Log.d(TAG, "onError: code = ${errorCode} error = ${errorMsg}")
                }

                override fun onSuccess() {
                    Log.d(TAG, "onSuccess: 解绑成功")
                }
            })
    }

    private fun updateShortcutImage(cid: String?, shortcutImage: String?) {
        Log.d(TAG, "screenshot success url:" +shortcutImage)
        var deviceIndex = -1
        // Every wrapper with the cid gets the image URL, but only the last matching index is
        // redrawn.
        deviceAdapter.data!!.forEachIndexed { index, it ->
            if (it.clDevice.cid == cid) {
                deviceIndex = index
                it.shortcutImage = shortcutImage
            }
        }
        deviceAdapter.notifyItemChanged(deviceIndex)
    }


    private fun onScreenShotFailed() {

    }

    private fun showDeviceView(deviceList: List<CLDevice>, cid: String?) {
        findViewById<View>(R.id.dialogBg).setBackgroundResource(R.drawable.bg_device_list_dialog_add_device)
        findViewById<Group>(R.id.deviceListGroup).visibility = View.VISIBLE
        findViewById<Group>(R.id.addDeviceGroup).visibility = View.INVISIBLE

        // The adapter is detached before the data swap and attached again, so the pager rebinds
        // its pages from the new list.
        findViewById<ViewPager2>(R.id.deviceViewPager).adapter = null
        val deviceWrapperList: List<CLDeviceWrapper> = arrayListOf<CLDeviceWrapper>().apply {
            deviceList.forEach {
                add(CLDeviceWrapper(it))
            }
        }
        deviceAdapter.data = deviceWrapperList
        findViewById<ViewPager2>(R.id.deviceViewPager).adapter = deviceAdapter

        // A bind message's device (cid) is saved as the current one only after this, so it is
        // taken from the list; otherwise the stored default device is shown.
        val currentDevice = deviceList.firstOrNull { it.cid == cid } ?: runBlocking {
            LinkProviders.deviceRepo.observeSelectedDevice().first()
        }
        // Index of the device equal to currentDevice; e.g. with three devices and a bind cid
        // matching the third, it is 2, and with no match it stays 0, the first page.
        var currentIndex = 0
        deviceList.forEachIndexed { index, item ->
            if (item == currentDevice) {
                currentIndex = index
            }
        }
        Log.d(TAG, "showDeviceList: currentIndex ${currentIndex}")
        // Moves without animation, so no settling state and no user-selection handling.
        findViewById<ViewPager2>(R.id.deviceViewPager).setCurrentItem(currentIndex, false)

        // The screenshot targets the repository's selected device, not necessarily the page just
        // shown.
        startScreenShot()
    }

    private fun startScreenShot() {
        Log.d(TAG, "startScreenShot")
        val currentDevice = runBlocking {
            LinkProviders.deviceRepo.observeSelectedDevice().first()
        }
        // Skips devices that are not valid, those with tv_status 2 or 3, and any time the API is
        // not ready.
        if (!currentDevice.valid) {
            Log.d(TAG, "startScreenShot: device is not valid")
            return
        }

        if (currentDevice.tv_status == 2 || currentDevice.tv_status == 3) {
            Log.d(TAG, "startScreenShot: tv_status = ${currentDevice.tv_status}")
            return
        }

        if (!CyridexApi.getInstance().isReady) {
            Log.d(TAG, "startScreenShot connect not available")
            return
        }
        ScreenShotManager.getInstance().startScreenShot()
    }

    /**
     * 添加设备view
     */
    private fun showAddDeviceView() {
        // Uses the same background drawable as showDeviceView; only the group visibility differs.
        findViewById<View>(R.id.dialogBg).setBackgroundResource(R.drawable.bg_device_list_dialog_add_device)

        findViewById<Group>(R.id.deviceListGroup).visibility = View.INVISIBLE
        findViewById<Group>(R.id.addDeviceGroup).visibility = View.VISIBLE
    }

    private fun submitDeviceSelected() {
        // Reads the selected device from the repository, not from the pager page.
        val device = runBlocking {
            LinkProviders.deviceRepo.observeSelectedDevice().first()
        }
        if (!device.valid) {
            return
        }
        val params = ParamsBuilder.create()
            .put("device_name", device.device_name)
            .put(
                "show_state",
                when {
                    device.tv_status == 3 -> "服务禁用"
                    device.online_status == 2 -> "离线"
                    else -> "在线"
                }
            )
        AnalyticsHub.track("DeviceItemClick", params.params)
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, DeviceListDialog::class.java)
            // A context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

}
