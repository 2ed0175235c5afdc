/*
 * Builds the home tab's app list and wakes the selected device. Each device the repository
 * reports, together with the user info and a refresh counter, drives a server request for apps,
 * filtered by the device's RAM. The result is appended after two built-in entries for the UI.
 * refreshData reloads devices and then bumps the counter. checkSameAccountDevice offers, only when
 * no valid device is selected, to connect to the account's device with the lowest cid.
 */
package com.selsarix.link.home.viewmodel

import account.AccountRepository
import android.util.Log
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.selsarix.commonlib.base.mvvm.BaseViewModel
import com.selsarix.link.MyApplication
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.home.device.DeviceListActivity2
import com.selsarix.link.network.api.CyriDexServerApi
import com.selsarix.link.network.toEncryptedQueryMap
import com.selsarix.network.coroutines.data.HomeAppsData
import com.selsarix.network.data.account.SelsarixUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import device2.DeviceRepository2 as DeviceRepository
import app.common.DialogHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TabHomeFragmentViewModel @Inject constructor(
    deviceRepo: DeviceRepository,
    cyriDexServerApi: CyriDexServerApi,
    accountRepo: AccountRepository
) : BaseViewModel() {

    private val deviceRepository = deviceRepo
    private val serverApi = cyriDexServerApi
    private val accountRepository = accountRepo

    private val logTag = "TabHomeFragment_VM"

    // Bumped by refreshData() so the remote apps are requested again
    private val refreshCount = MutableStateFlow(0)
    
    // Current device from the repository; a valid device with online_status 2 is sent a wake-up
    val currentDevice: Flow<CLDevice> = deviceRepo.observeSelectedDevice()
        .onEach { connectedDevice ->
            if (connectedDevice.valid && connectedDevice.online_status == 2) {
                // currentDevice is not shared, so this runs once per collector per emission: the
                // apps pipeline and the first() in checkSameAccountDevice can each trigger a
                // wake-up for the same device.
                deviceRepository.pushTvMsg(connectedDevice, "wake_up")
            }
        }

    // Home apps from the server, keeping those whose minimum memory fits the device's RAM
    private val remoteHomeApps: Flow<List<HomeAppsData>> = combine(
        currentDevice,
        accountRepo.observeUserInfo(),
        refreshCount
    ) { value: CLDevice, _: SelsarixUserInfo, _: Int ->
        val list = try {
            // Any thrown failure or a null list becomes an empty list, so the combine still emits
            // and only the built-in apps are shown.
            ApiProvider.service()
                .listMobileHomeApps(mapOf("connected_device_id" to value.device_id).toEncryptedQueryMap())
                .data.list ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
        // A missing or non-numeric "ram" counts as 0. Then only apps with no numeric minMem pass.
        // For example, with ram "4", minMem "2" is kept, "8" is dropped and "abc" is kept.
        val ramSize = value.extra["ram"]?.toFloatOrNull() ?: 0f
        return@combine list.filter {
            if (it.minMem.isNullOrEmpty() || it.minMem!!.toFloatOrNull() == null) {
                return@filter true
            } else {
                return@filter it.minMem!!.toFloat() <= ramSize
            }
        }
    }.onEach {
        Log.d(logTag, "remote apps: $it")
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    // Built-in apps shown ahead of the remote ones
    private val localHomeApps: Flow<List<HomeAppsData>> = flow {
        emit(
            listOf(
                HomeAppsData(0L, "miniprogram","影视","精彩影院 等你互动",null,"0","applink://applink.example/miniApp?miniAppCode=mobile-applet/movie", "","",R.drawable.bg_app_cool_movie,"", true),
                HomeAppsData(1L, "native","投屏","图片投屏到电视",null,"0","applink://applink.example/native?module=albummiracast","","",R.drawable.bg_app_projection,"", true)
            )
        )
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * combine emits only after both sources have emitted, so nothing appears until the server call
     * finishes or fails. Both sources are shared with a replay of one and stop when unsubscribed,
     * so a new subscriber after that causes a fresh request.
     */
    private val combinedHomeApps: Flow<List<HomeAppsData>> = combine(localHomeApps, remoteHomeApps) { a, b ->
        a + b
    }

    val homeApps: Flow<List<HomeAppsData>> = combinedHomeApps

    suspend fun refreshData() {
        // The device refresh comes first so that the bumped counter pairs with the reloaded
        // device. If the device also changes, two requests can follow.
        deviceRepository.refresh()
        refreshCount.update { it + 1 }
    }

    fun checkSameAccountDevice() {
        viewModelScope.launch {
            // first() suspends until a device is emitted, and it also runs the wake-up step above.
            val connectedDevice = currentDevice.first()
            if (connectedDevice.valid) {
                return@launch
            }
            Log.d(logTag, "checkSameAccountDevice: start")
            val result = serverApi.getDeviceList().getOrNull()
            // Sorting by cid makes the choice stable. Only the first entry is checked, so a later
            // valid device is never offered.
            val deviceList = (result?.data?.list ?: emptyList<CLDevice>()).sortedWith(compareBy { it.cid })
            Log.d(logTag, "checkSameAccountDevice: deveceList: ${deviceList}")
            if (deviceList.isEmpty() || !deviceList[0].valid) {
                return@launch
            }
            val activity = MyApplication.currentActivity?.get()
            Log.d(logTag, "checkSameAccountDevice: activity: ${activity}")
            if (activity == null) {
                return@launch
            }
            // Connecting and opening the device list happen only when the user confirms.
            if (DialogHelper.showConfirmDialog(
                    activity,
                    "为您发现同账号设备" + deviceList[0].device_name + ",是否连接操控该设备？"
                )
            ) {
                deviceRepository.connect(deviceList[0])
                DeviceListActivity2.Companion.start(activity)
            }
        }
    }
}
