/*
 * Renders the home tab as a two-column grid of app entries, topped by one header view chosen from
 * the view model's current device. That header is a device status view when the device is valid,
 * or an add-device prompt otherwise. onCreate starts two coroutines: one records a page-show event
 * each time the fragment starts, and one rebuilds the header and list whenever the device or app
 * list changes. Tapping an app either opens its deeplink or, if it needs a device and none is
 * valid, offers to open the device list. Pull-to-refresh and every onResume ask the view model to
 * reload data.
 */
package app.inject

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.apps.adapter.HomeAppsAdapter
import app.common.DeeplinkHelper
import app.common.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import app.floatwindow.MenuPopup
import app.ui.binding.FragmentTabHomeBinding
import app.ui.binding.HomeNoDeviceBinding
import com.selsarix.link.R
import com.selsarix.link.cyridex.connect.status.DeviceStatusView
import com.selsarix.link.home.device.DeviceListActivity2
import com.selsarix.link.home.viewmodel.TabHomeFragmentViewModel
import com.selsarix.link.module.connect.CodeConnectActivity
import com.selsarix.link.module.scan.ScanActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TabHomeFragment : InjectableFragment() {
    private val tag = "TabHomeFragment"
    private lateinit var binding: FragmentTabHomeBinding
    private val viewModel: TabHomeFragmentViewModel by viewModels()
    /**
     * Created lazily on first use, which can be the collector started in onCreate, before
     * onCreateView attaches it to the grid.
     */
    private val appAdapter: HomeAppsAdapter by lazy {
        HomeAppsAdapter {
            lifecycleScope.launch {
                // Apps that need a device ask the user to add one first
                if (it.needConnect) {
                    // Takes only the device current at tap time, so an app needing a connection is
                    // gated on that snapshot.
                    val device = viewModel.currentDevice.first()
                    if (device.valid.not()) {
                        // Suspends until the user answers; declining just ends the coroutine
                        // without opening the app or logging a click.
                        val ok = DialogHelper.showConfirmDialog(requireActivity(), "此功能需要连接设备使用", sureText = "添加设备")
                        if (ok)
                            openDeviceList()
                        return@launch
                    }
                }

                // The click is tracked only after the deeplink has been handed off, so gated taps
                // are never counted.
                DeeplinkHelper.handleDeeplinkByUri(requireActivity(), Uri.parse(it.androidNative))
                trackFrontPageClick(it.appName)
            }
        }
    }

    private fun initView() {
        binding.recyclerView.adapter = appAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Headers and items after the first two apps take the full row
                    val headerCount = appAdapter.headerLayoutCount
                    // With one header: position 0 spans 2, positions 1 and 2 span 1 each (side by
                    // side), position 3 onward spans 2.
                    return if (position < headerCount || position > headerCount + 1) 2 else 1
                }
            }
        }
        binding.smartRefreshLayout.setOnRefreshListener {
            Log.d(tag, "smartRefreshLayout: onRefresh")
            lifecycleScope.launch {
                viewModel.refreshData()
                // Called only after refreshData returns, so the spinner stays visible for the
                // whole reload.
                it.finishRefresh()
            }
        }
    }

    /**
     * Shown as the list header when the current device is valid; the info area opens the device
     * list and the add button opens the menu anchored to it.
     */
    private fun createDeviceStatusView(): DeviceStatusView {
        return DeviceStatusView(
            context!!,
            onInfoClick = {
                openDeviceList()
            },
            onAddClick = {
                showMenu(it)
            }
        ).also {
            it.showStatus()
        }
    }

    /**
     * Header used when there is no valid device; both of its controls lead to adding a device.
     */
    private fun createView(): View {
        return HomeNoDeviceBinding.inflate(LayoutInflater.from(context)).apply {
            addDevice.setOnClickListener {
                openDeviceList()
            }
            ivAdd.setOnClickListener {
                showMenu(it)
            }
        }.root
    }

    private fun openDeviceList() {
        DeviceListActivity2.start(requireActivity())
    }

    private fun showMenu(anchor: View) {
        MenuPopup(context!!) {
            listOf(
                MenuPopup.MenuItem2(R.drawable.ic_menu_scan, "扫一扫") {
                    ScanActivity.launch(requireActivity())
                },
                MenuPopup.MenuItem2(R.drawable.ic_menu_search, "发现设备") {
                    openDeviceList()
                },
                MenuPopup.MenuItem2(R.drawable.ic_menu_add, "连屏码") {
                    CodeConnectActivity.start(requireActivity())
                },
            )
        }.showAsDropDown(anchor, 0, 10)
    }

    private fun trackFrontPageClick(buttonName: String) {
        AnalyticsHub.track(
            "FrontPageClick",
            ParamsBuilder
                .create()
                .put("button_name", buttonName)
                .params
        )
    }

    private fun trackFrontPageShow(isdevice: Boolean) {
        AnalyticsHub.track(
            "FrontPageShow",
            ParamsBuilder
                .create()
                .put("isdevice", if (isdevice) "有设备" else "无设备")
                .params
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block reruns on every move into STARTED, so each return to the foreground
            // records another show event.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val device = viewModel.currentDevice.first()
                trackFrontPageShow(device.valid)
            }
        }
        lifecycleScope.launch {
            // combine emits only after both flows have produced a value. Device updates that keep
            // the same cid are filtered out, so the header is rebuilt only when the device
            // identity or the app list changes.
            viewModel.currentDevice.distinctUntilChangedBy { it.cid }
                .combine(viewModel.homeApps) { device, homeApps ->
                    appAdapter.removeAllHeaderView()
                    if (device.valid) {
                        appAdapter.setHeaderView(createDeviceStatusView())
                    } else {
                        appAdapter.setHeaderView(createView())
                    }
                    appAdapter.setNewData(homeApps.toMutableList())
                }.collect()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTabHomeBinding.inflate(inflater, container, false)
        initView()

        // Called on each view creation, including when the view is recreated after onDestroyView.
        viewModel.checkSameAccountDevice()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in addition to pull-to-refresh, so returning to this tab reloads
        // its data.
        lifecycleScope.launch {
            viewModel.refreshData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
