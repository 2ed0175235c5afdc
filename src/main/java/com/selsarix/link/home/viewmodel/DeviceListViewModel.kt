/*
 * Builds the state for a device-list screen by merging stored, online, selected and current
 * devices into one ranked list of at most eight entries, then exposing pages of it, status text,
 * account flags and a search countdown as LiveData. A refresh counter drives both the ten-second
 * countdown and the merged list, so each increment restarts both. Paging lives in pageIndex, which
 * refresh resets and changeDisplay advances using a page count taken from the merged list. connect
 * and disconnect look up a device by cid in the latest merged list before calling the repository.
 */
package com.selsarix.link.home.viewmodel

import android.content.Context
import android.util.Log
import account.AccountSyncRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.delegates.ToastUtil2
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.connect.CodeConnectActivity
import com.selsarix.link.module.scan.ScanActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import device2.DeviceRepository2
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceListViewModel @Inject constructor(
    private val repo: DeviceRepository2,
    private val accountSyncRepo: AccountSyncRepository
) : ViewModel() {

    /**
     * The connectingState values are ordered on purpose: sorting them descending puts connected
     * (2) first, then connecting (1), then idle (0).
     */
    data class DeviceWrapper(
        val device: CLDevice = CLDevice(),
        /**
         * 设备列表里的状态
         * 0:没有连接 1:连接中 2:已连接
         */
        val connectingState: Int = STATE_IDLE
    ) {
        /**
         * A null cid or name becomes an empty string, so callers can compare and display it
         * without null checks.
         */
        val cid
            get() = device.cid ?: ""
        val name
            get() = device.device_name ?: ""
        val valid
            get() = device.valid

        companion object {
            const val STATE_IDLE = 0
            const val STATE_CONNECTING = 1
            const val STATE_CONNECTED = 2
        }
    }

    /**
     * Starts at 0, and each refresh adds 1. The transformLatest calls below cancel their previous
     * run and start over on every new value.
     */
    private val refreshCounter = MutableStateFlow(0)

    // 倒计时 10 秒，每次刷新重新开始
    private val _timeLeft = refreshCounter.transformLatest {
        // Emits 10 down to 0, one value per second, so 0 arrives about ten seconds after a refresh
        // and the loop then ends.
        for(i in 10 downTo 0) {
            emit(i)
            delay(1000)
        }
    }

    /**
     * Starts false and becomes true only when the countdown reaches 0.
     */
    private val _overTime = _timeLeft.map { it <= 0 }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // 将线上设备和本地设备合并到一起
    private val _allDevices: SharedFlow<List<DeviceWrapper>> = refreshCounter.transformLatest {
        // The initial value 0 skips the disconnect, so only explicit refreshes reset the
        // connection.
        if (it > 0) {
            // 每次重新查询之前，重置连接
            repo.disconnect()
        }
        // The list is recomputed whenever any of the four sources emits. The selected device
        // passes only when its cid changes, and a current device with a blank cid is held back 500
        // ms.
        emitAll(combine(
            repo.observeDevices(),
            repo.observeOnlineDevices(),
            repo.observeSelectedDevice().distinctUntilChangedBy { device -> device.cid },
            repo.observeCurrentDevice().onEach { device ->
                // 无当前连接设备之后，延迟一点
                if (device.cid.isBlank()) delay(500)
            }) { deviceList, onlineDevices, local, currentDevice ->
            // 将线上设备和本地设备合并到一起
            val newDevices = (deviceList + onlineDevices + local).filter {
                // Blank cids are dropped, and distinctBy keeps the first match, so stored devices
                // win over online ones, which win over the selected one.
                !it.cid.isBlank()
            }.distinctBy {
                it.cid
            }.map {
                val cid = it.cid
                // The selected device counts as connected and the current one as connecting, and
                // connected wins if both share a cid. For example, selected A and current B give
                // A→2, B→1, others→0.
                val connectingState = if (cid == local.cid) {
                    DeviceWrapper.STATE_CONNECTED
                } else if (cid == currentDevice.cid) {
                    DeviceWrapper.STATE_CONNECTING
                } else {
                    DeviceWrapper.STATE_IDLE
                }
                DeviceWrapper(it, connectingState)
            }.sortedByDescending {
                it.connectingState
            }.take(8)
            // 只显示最多8个设备
            newDevices
        })
    }.onEach {
        // shareIn with replay 1 hands the latest list to each new collector, including first() in
        // connect and disconnect.
        Log.d(TAG, "devices: $it")
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    private val _pageCount = _allDevices.map {
        // Integer division: 0–5 devices give 0 and 6–8 give 1.
        it.size / 6
    }.distinctUntilChanged()

    private val pageIndex = MutableStateFlow(0)

    /**
     * Five items per page; with 7 devices, page 1 is the slice 5 until 7.
     */
    val devices = combine(_allDevices, pageIndex) { devices, currentPage ->
        val from = currentPage * 5
        val to = Integer.min((currentPage + 1) * 5, devices.size)
        devices.slice(from until to)
    }.asLiveData()

    /**
     * True if any listed device has sameAccount false. This flag and sameAccount can both be true
     * at once.
     */
    val notSameAccount = _allDevices.map {
        it.any { item ->
            val sameAccount = item.device.sameAccount
            !sameAccount
        }
    }.asLiveData()
    val sameAccount = _allDevices.map {
        it.any { item ->
            val sameAccount = item.device.sameAccount
            sameAccount
        }
    }.asLiveData()
    val indicator = combine(_allDevices, _overTime) { devices, overTime ->
        if (devices.isNotEmpty()) {
            val connected = devices.firstOrNull { it.connectingState == DeviceWrapper.STATE_CONNECTED }
            val connecting = devices.firstOrNull { it.connectingState == DeviceWrapper.STATE_CONNECTING}
            // A connecting device takes priority over a connected one. With no devices, the
            // countdown decides between the "searching" and "none found" text.
            if (connecting != null) {
                "正在连接 “${connecting.name}”"
            } else if (connected != null) {
                "已连接 ”${connected.name}“"
            } else {
                "拖拽及点击设备建立连接"
            }
        } else {
            if (overTime) "暂未发现设备" else "正在搜索设备中..."
        }
    }.asLiveData()
    /**
     * True only when the list holds at least six devices, because it is derived from size / 6.
     */
    val hasDevices = _pageCount.map {
        it > 0
    }.distinctUntilChanged().asLiveData()
    /**
     * Alternates between two tips every five seconds, starting with the first, for as long as the
     * LiveData is active.
     */
    val netTip = flow {
        var flag = true
        emit(if (flag) "自动发现同账号以及同一局域网下设备" else "确保手机和电视连接同一WIFI 去设置")
        while (true) {
            flag = !flag
            delay(5000)
            emit(if (flag) "自动发现同账号以及同一局域网下设备" else "确保手机和电视连接同一WIFI 去设置")
        }
    }.asLiveData()

    val overTime = _overTime.asLiveData()

    suspend fun connect(id: String, onError: suspend (Throwable) -> Unit = {}) {
        // An id missing from the latest list falls back to a default CLDevice, and the method
        // returns early for any device that is not valid.
        val device = _allDevices.first().firstOrNull {
            it.device.cid == id
        }?.device ?: CLDevice()

        if (!device.valid) {
            return
        }

        // Messages from the repository are shown as toasts, and failures are passed to onError.
        repo.connect(device) {
            ToastUtil2.getInstance().show(it)
        }.onFailure {
            onError(it)
        }
    }

    suspend fun disconnect(id: String) {
        val device = _allDevices.first().firstOrNull {
            it.device.cid == id
        }?.device ?: CLDevice()
        // An unknown id passes a default CLDevice to unbindDevice.
        repo.unbindDevice(device)
    }

    fun refresh(context: Context) {
        // Incrementing the counter restarts both the countdown and the merged list.
        refreshCounter.update {
            it + 1
        }
        pageIndex.value = 0
    }

    fun openCodeConnect(context: Context) {
        CodeConnectActivity.start(context)
    }

    fun openScan(context: Context) {
        ScanActivity.start(context, 1)
    }

    fun changeDisplay(context: Context) {
        viewModelScope.launch {
            // 原子最增加
            while (true) {
                // Retries if pageIndex changed between this read and the compareAndSet. With page
                // count L, pages cycle through 0..L; for L=1 the sequence is 0→1→0.
                val current = pageIndex.value
                val length = _pageCount.first()
                val next = if (length == 0) {
                    0
                } else {
                    (current + 1) % (length + 1)
                }
                if (pageIndex.compareAndSet(current, next)) {
                    break
                }
            }
        }
    }

    companion object {
        const val TAG = "DeviceLIstViewModel"
    }
}
