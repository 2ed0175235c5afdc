/*
 * Shows the devices from DeviceListViewModel2 in a RecyclerView and lets the user connect to or
 * disconnect from each one. When LinkProviders reports a valid selected device, it first asks for
 * confirmation through suspending dialogs. LiveData drives the screen: allDevices fills the
 * adapter, deviceState makes the adapter refresh its current-device display, and netTip sets the
 * left status text. The title bar, back icon and highlighted phrases open the code-connect screen,
 * the scanner, a help web page or Wi-Fi settings. While the screen is started, it also offers to
 * open Wi-Fi settings when no Wi-Fi connection is reported.
 */
package com.selsarix.link.home.device

import app.apps.adapter.DeviceAdapter2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.selsarix.link.R
import com.selsarix.link.home.viewmodel.DeviceListViewModel2
import com.selsarix.link.module.connect.CodeConnectActivity
import com.selsarix.link.module.scan.ScanActivity
import com.selsarix.link.module.views.CommonTitleBar
import com.selsarix.link.module.views.PartClickableTextView
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityDeviceList2Binding
import app.common.DialogHelper
import app.delegates.NetworkUtil2
import app.floatwindow.MenuPopup
import device2.LinkProviders

@AndroidEntryPoint
class DeviceListActivity2 : Hilt_DeviceListActivity2() {
    /**
     * Lazy, so the layout is inflated and set as content on the first access, which onCreate makes
     * after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityDeviceList2Binding>(this, R.layout.activity_device_list2)
    }
    private val viewModel: DeviceListViewModel2 by viewModels()

    /**
     * Both callbacks run in lifecycleScope, so a pending dialog or call is cancelled when the
     * activity is destroyed. Each callback reads the selected device once with first() rather than
     * keeping a subscription.
     */
    private val deviceAdapter: DeviceAdapter2 by lazy {
        DeviceAdapter2(
            onConnect = { item ->
                lifecycleScope.launch {
                    // 如果已经连接其他设备，弹框确认
                    val shouldConnect = if (LinkProviders.deviceRepo.observeSelectedDevice().first().valid) {
                        // The suspended Boolean result of the dialog decides whether to switch;
                        // dismissing on the cancel side leaves the current connection alone.
                        DialogHelper.showConfirmDialog(this@DeviceListActivity2, "是否要切换连接设备", "取消", "确定")
                    } else {
                        // With no valid selected device there is nothing to replace, so the
                        // connection starts without a prompt.
                        true
                    }
                    // 如果用户确认连接，则连接设备
                    if (shouldConnect) {
                        // Failures come back through the callback and are shown in an info dialog;
                        // a null exception message shows as empty text.
                        viewModel.connect(item.cid) {
                            DialogHelper.showInfoDialog(this@DeviceListActivity2, "连接异常", it.message ?: "")
                        }
                    }
                }
            },
            onDisconnect = { item ->
                lifecycleScope.launch {
                    // 如果当前有已连接的设备，弹框确认
                    val shouldDisconnect = if (LinkProviders.deviceRepo.observeSelectedDevice().first().valid) {
                        DialogHelper.showConfirmDialog(this@DeviceListActivity2, "是否要断开连接", "取消", "确定")
                    } else {
                        // With no valid selected device, a disconnect tap does nothing and no
                        // dialog appears.
                        false
                    }
                    // 如果用户确认断开连接，则断开连接
                    if (shouldDisconnect) {
                        viewModel.disconnect(item.cid)
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置 ViewModel 和绑定生命周期
        binding.viewModel = viewModel
        // Needed so the data-binding expressions that read viewModel LiveData update with this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.titleBar.setOnClickListener { side: CommonTitleBar.ButtonSide? -> handleTitleBarClick(side) }
        binding.ivBack.setOnClickListener { view -> openDragHelpPage(view) }
        // 观察网络提示文案
        viewModel.netTip.observe(this) { showStatusText(it) }
        binding.tvRight.apply {
            // Each highlighted phrase in the right-hand text opens a separate add flow: the
            // code-connect screen or the scanner.
            highlightPhrase("连屏码") {
                CodeConnectActivity.start(this.context)
            }
            highlightPhrase("扫码添加") {
                ScanActivity.launch(this.context, 1)
            }
        }
        // 初始化 RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = deviceAdapter
        }
        // 观察设备数据
        viewModel.allDevices.observe(this) { updateDeviceList(it) }
        // 检查Wi-Fi 连接与提示
        lifecycleScope.launch {
            // The block runs again each time the activity returns to STARTED and is cancelled on
            // stop, so the Wi-Fi check and its dialog repeat on every return to the foreground.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                val wifiEnabled = NetworkUtil2.isWifiConnected(this@DeviceListActivity2)
                //  Wi-Fi 未连接，则提示用户手动连接
                if (!wifiEnabled) {
                    val res = DialogHelper.showConfirmDialog(
                        context = this@DeviceListActivity2,
                        message = "为手机连接WIFI,自动发现同一WIFI下附近设备",
                        cancelText = "暂不设置",
                        sureText = "去设置"
                    )
                    if (res) {
                        val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                            // Together these flags start the settings screen in a new task and
                            // clear any task it already has.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        // 观察当前设备连接状态
        viewModel.deviceState.observe(this@DeviceListActivity2) { state -> onCurrentDeviceStatus(state) }
    }

    private fun openDragHelpPage(view: View) {
        // Opens the drag-connection help page in the in-app web view.
        SimpleWebViewActivity.start(
            this, "https://v-play.example/cfg/policy_files_os9/link/connection_method/drag.html"
        )
    }

    /**
     * 更新设备列表 UI，将设备列表更新到 RecyclerView.
     *
     * @param list 设备列表.
     */
    private fun updateDeviceList(list: List<DeviceListViewModel2.DeviceWrapper>) {
        deviceAdapter.setData(list)
    }

    /**
     * The status value is only logged. The adapter refresh runs for every emission, including
     * null.
     */
    private fun onCurrentDeviceStatus(integer: Int?) {
        Log.d(TAG, "currentDeviceStatus: $integer")
        // 更新 UI 显示当前设备的连接状态
        deviceAdapter.updateCurrentDeviceUI()
    }

    private fun handleTitleBarClick(side: CommonTitleBar.ButtonSide?) {
        // Only the two known sides act; a null side or any other value is ignored.
        when (side) {
            CommonTitleBar.ButtonSide.LEFT -> finish()
            CommonTitleBar.ButtonSide.RIGHT -> {
                val popup = MenuPopup(this) {
                    listOf(
                        MenuPopup.MenuItem2(
                            icon = R.drawable.ic_menu_add,
                            title = "连屏码添加",
                            onClick = {
                                CodeConnectActivity.start(this)
                            }
                        ),
                        MenuPopup.MenuItem2(
                            icon = R.drawable.ic_menu_scan,
                            title = "扫一扫添加",
                            onClick = {
                                ScanActivity.launch(this, 1)
                            }
                        )
                    )
                }
                // The popup hangs under the right title-bar button, shifted 10 pixels down.
                popup.showAsDropDown(findViewById<View>(R.id.ivRightButton), 0, 10)
            }

            else -> {}
        }
    }

    private fun showStatusText(s: String) {
        binding.tvLeft.apply {
            text = s
            // The phrase is made clickable only when the tip ends with it, so other network tips
            // stay plain text.
            if (s.endsWith("去设置")) {
                highlightPhrase("去设置") {
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    this@DeviceListActivity2.startActivity(intent)
                }
            }
        }
    }

    companion object {
        const val TAG = "DeviceListActivity"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DeviceListActivity2::class.java)
            // A non-Activity context has no task to launch into, so NEW_TASK is required. setFlags
            // replaces any flags set on the intent before this point.
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Log.d(TAG, "start: context is not activity")
            }
            context.startActivity(intent)
        }
    }
}
