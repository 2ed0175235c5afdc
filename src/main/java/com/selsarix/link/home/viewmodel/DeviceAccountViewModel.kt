/*
 * Exposes the device list and the account's nickname as LiveData for a screen of devices logged in
 * to that account. It also provides a logout that asks for confirmation before removing a device
 * from the repository, and a DiffUtil callback for the list adapter.
 */
package com.selsarix.link.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.selsarix.link.cyridex.data.device.CLDevice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import device2.DeviceRepository2
import account.AccountRepository
import app.common.DialogHelper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceAccountViewModel @Inject constructor(
    private val repo: DeviceRepository2,
    private val accountRepo: AccountRepository,
): ViewModel() {

    val devices = repo.observeDevices().asLiveData()

    /**
     * A null nickname becomes an empty string, so the description is still built.
     */
    val accountName = accountRepo.observeUserInfo().map {
        it.nick_name ?: ""
    }.asLiveData()

    /**
     * Because this is derived from accountName, it updates whenever the name changes.
     */
    val accountDescription = accountName.map { "以下为登录了“" + it + "”账号的电视设备。点击退出后，该设备将退出登录。" }

    fun logout(context: Context, device: CLDevice) {
        viewModelScope.launch {
            // The device is removed only when the confirmation call returns true.
            if (DialogHelper.showConfirmDialog(context, "该电视账号将自动退出登录并从手机上移除")) {
                repo.removeDevice(device)
            }
        }
    }

    /**
     * Items are matched by device_name and compared by cid, so two devices with the same name but
     * different cids are treated as one item whose contents changed, which rebinds it rather than
     * inserting a new row.
     */
    val diffCallback = object: DiffUtil.ItemCallback<CLDevice>() {
        override fun areItemsTheSame(oldItem: CLDevice, newItem: CLDevice): Boolean {
            return oldItem.device_name == newItem.device_name
        }

        override fun areContentsTheSame(oldItem: CLDevice, newItem: CLDevice): Boolean {
            return oldItem.cid == newItem.cid
        }

    }
}
