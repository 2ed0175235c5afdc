/*
 * Shows the devices discovered for linking and lets the user drag each one to connect or
 * disconnect it. The view model drives everything: LiveData for the Wi-Fi tip and connection
 * indicator update two text views, and its device list is diffed into a DragConnectView. Each
 * device's state flow from that view calls back into the view model to connect or disconnect. Each
 * time the screen starts without an active connected Wi-Fi network, a confirm dialog offers to
 * open the system Wi-Fi settings. Title-bar buttons close the screen or open a menu of ways to add
 * a device.
 */
package com.selsarix.link.home.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.DialogHelper
import app.common.RemoteFeedback
import dagger.hilt.android.AndroidEntryPoint
import app.floatwindow.MenuPopup
import app.ui.binding.ActivityDeviceListBinding
import com.selsarix.link.R
import com.selsarix.link.home.viewmodel.DeviceListViewModel
import com.selsarix.link.module.connect.CodeConnectActivity
import com.selsarix.link.module.scan.ScanActivity
import com.selsarix.link.module.views.CommonTitleBar
import com.selsarix.link.module.views.DragConnectView
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeviceListActivity : Hilt_DeviceListActivity() {

    companion object {
        const val TAG = "DeviceListActivity"

        /**
         * Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and a transition can
         * only be overridden on an Activity, so the two cases are split.
         */
        @JvmStatic
        fun start(context: Context) {
            Intent(context, DeviceListActivity::class.java).apply {
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Log.d(TAG, "start: context is not activity")
                }
                context.startActivity(this)
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out)
                    Log.d(TAG, "start: context is activity")
                }
            }
        }
    }

    /**
     * Plays the reverse of the entry animation used by start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out)
    }

    /**
     * The back path gets the same exit animation as finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out)
    }

    /**
     * The first access calls setContentView, so binding must not be read before onCreate.
     */
    private val binding: ActivityDeviceListBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_device_list)
    }

    private val viewModel: DeviceListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets LiveData used in the layout's binding expressions refresh
        // the views.
        binding.apply {
            this.viewModel = this@DeviceListActivity.viewModel
            this.lifecycleOwner = this@DeviceListActivity
            this.titleBar.setOnClickListener(object : CommonTitleBar.TitleBarClickListener {
                override fun onButtonClick(pos: CommonTitleBar.ButtonSide) {
                    onTitleBarClick(pos)
                }

            })
            this.imageView.setOnClickListener {
                onHelpClicked(it)
            }
        }

        viewModel.netTip.observe(this@DeviceListActivity) {
            onWifiNameChanged(it)
        }

        viewModel.indicator.observe(this@DeviceListActivity) {
            onConnectStateChanged(it)
        }

        // Keeps the last device list so each emission can be diffed: entries whose cid is gone are
        // removed from the view, then every current entry is upserted.
        lifecycleScope.launchWhenStarted {
            // Starts empty, so the first emission removes nothing and upserts every device.
            var old = listOf<DeviceListViewModel.DeviceWrapper>()
            viewModel.devices.asFlow().collect {
                val new = it
                Log.d(TAG, "devices change: old= $old")
                Log.d(TAG, "devices change: new= $new")
                // find old not in new
                old.filter { old ->
                    new.find { new ->
                        new.cid == old.cid
                    } == null
                }.forEach { newItem ->
                    binding.dragConnectView.removeItem(newItem.cid)
                }
                // Each upsert passes the cid and name (both defaulting when null), an opaque color
                // picked by sameAccount, and the mapped initial state; the result is a nullable
                // flow of state changes for that item.
                new.forEach { deviceWrapper ->
                    val up = binding.dragConnectView.upsertItem(
                        deviceWrapper.device.cid ?: "",
                        deviceWrapper.device.device_name ?: "",
                        (if (deviceWrapper.device.sameAccount) 0xff1C6AFF else 0xff04CE6A).toInt(),
                        -1,
                        when (deviceWrapper.connectingState) {
                            // Maps connectingState to the view state: 1 is connecting, 2 is connected, and any
                            // other value is idle.
                            1 -> DragConnectView.ConnectState.CONNECTING
                            2 -> DragConnectView.ConnectState.CONNECTED
                            else -> DragConnectView.ConnectState.IDLE
                        }
                    )
                    // A click sound plays only when the upsert returned a flow.
                    up?.let {
                        RemoteFeedback.playClick()
                    }
                    // A child coroutine per device watches its drag state; with collectLatest, a
                    // newer state cancels handling of an older one still in progress.
                    this.launch {
                        up?.collectLatest {
                            Log.d(TAG, deviceWrapper.device.device_name + " connect state: " + it.name)
                            // Dragging into CONNECTING asks the view model to connect; on failure
                            // the callback shows an info dialog with the exception message.
                            if (it == DragConnectView.ConnectState.CONNECTING) {
                                viewModel.connect(deviceWrapper.device.cid) { e ->
                                    DialogHelper.showInfoDialog(
                                        this@DeviceListActivity, "连接异常", e.message ?: ""
                                    )
                                }
                            }
                            // Returning to IDLE disconnects that device.
                            if (it == DragConnectView.ConnectState.IDLE) {
                                viewModel.disconnect(deviceWrapper.device.cid)
                            }
                        }
                    }
                }
                // Stored so the next emission can find devices that disappeared.
                old = new
            }
        }

        // repeatOnLifecycle reruns this block on every return to STARTED, so the Wi-Fi prompt can
        // appear again after the user leaves and comes back.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetwork = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo makes both checks false, so having no network also
                // shows the dialog.
                val isWifi = activeNetwork?.type == ConnectivityManager.TYPE_WIFI
                val isOnline = activeNetwork?.isConnected == true

                if (isWifi && isOnline) return@repeatOnLifecycle

                // Suspends until the user answers; true means the confirm button was chosen.
                val willNavigate = DialogHelper.showConfirmDialog(
                    context = this@DeviceListActivity,
                    message = "为手机连接WIFI,自动发现同一WIFI下附近设备",
                    cancelText = "暂不设置",
                    sureText = "去设置"
                )

                if (willNavigate) {
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    // The settings screen is started with CLEAR_TASK and NEW_TASK flags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@DeviceListActivity.startActivity(intent)
                }
            }
        }
    }

    /**
     * LEFT closes the screen, RIGHT opens the add-device menu, and any other side is ignored.
     */
    private fun onTitleBarClick(pos: CommonTitleBar.ButtonSide) {
        when (pos) {
            CommonTitleBar.ButtonSide.LEFT -> {
                finish()
            }

            CommonTitleBar.ButtonSide.RIGHT -> {
                // Offers two ways to add a device: entering a code in CodeConnectActivity or
                // scanning through ScanActivity with request value 1.
                val popup = MenuPopup(this) {
                    listOf<MenuPopup.MenuItem2>(
                        MenuPopup.MenuItem2(
                            icon = R.drawable.ic_menu_add,
                            title = "连屏码添加",
                            onClick = {
                                CodeConnectActivity.start(this@DeviceListActivity)
                            }
                        ),
                        MenuPopup.MenuItem2(
                            icon = R.drawable.ic_menu_scan,
                            title = "扫一扫添加",
                            onClick = {
                                ScanActivity.start(this@DeviceListActivity, 1)
                            }
                        )
                    )
                }
                // Anchored under the right title-bar button, 10 px lower.
                popup.showAsDropDown(
                    findViewById<View>(R.id.ivRightButton),
                    0,
                    10
                )
            }

            else -> {}
        }
    }

    /**
     * Shows the Wi-Fi tip, and only when it ends with the settings phrase turns that phrase into a
     * link to the Wi-Fi settings.
     */
    private fun onWifiNameChanged(s: String) {
        val clickableText = binding.secondClickableText
        clickableText.text = s
        if (s.endsWith("去设置")) {
            clickableText.highlightPhrase("去设置") {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * The connecting phrase is highlighted in the view's default color and the connected phrase in
     * a fixed opaque color; text with neither phrase gets no highlight.
     */
    private fun onConnectStateChanged(s: String) {
        val clickableText = binding.firstClickableText
        clickableText.text = s
        if (s.contains("正在连接")) {
            clickableText.highlightPhrase(
                "正在连接"
            )
        } else if (s.contains("已连接")) {
            clickableText.highlightPhrase(
                "已连接", 0xFF0D8F4E.toInt()
            )
        }
    }

    /**
     * Opens the drag-to-connect help page in the in-app web view; the clicked view is unused.
     */
    private fun onHelpClicked(it: View?) {
        SimpleWebViewActivity.open(
            this@DeviceListActivity,
            "https://policy.example/cfg/policy_files_os9/connection_method/drag.html"
        )
    }
}
