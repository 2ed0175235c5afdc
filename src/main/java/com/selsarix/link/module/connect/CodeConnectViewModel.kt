/*
 * Holds the entered code and a connecting flag as StateFlows, and runs the connect request in
 * viewModelScope. connect raises the flag and sends the current code to the repository. Progress
 * messages are shown as toasts. On success it toasts and closes the calling activity, and on
 * failure it shows an info dialog with the error message. Then it clears the flag.
 */
package com.selsarix.link.module.connect

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.request.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.common.DialogHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import device2.DeviceRepository2
import app.delegates.ToastUtil2
import java.lang.ref.WeakReference
import javax.inject.Inject

@HiltViewModel
class CodeConnectViewModel @Inject constructor(
    private val repo: DeviceRepository2,
) : BaseViewModel2() {

    val connecting = MutableStateFlow(false)
    val code = MutableStateFlow("")
    fun connect(context: Context) {
        // Held weakly so a pending request does not keep a closed activity alive, and get() may
        // return null later.
        val contextRef = WeakReference(context)
        val scope = viewModelScope
        scope.launch {
            connecting.value = true
            // Read once at launch, so edits made while the request runs are not sent.
            val linkCode = code.value

            repo.connectByLinkCode(linkCode, onProcessMsg = {
                ToastUtil2.instance.show(it)
            }).fold(onSuccess = {
                ToastUtil2.instance.show("连接成功")
                val activity = contextRef.get() as? Activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }, onFailure = {
                val host = contextRef.get()
                if (host != null && !(host is Activity && (host.isFinishing || host.isDestroyed))) {
                    DialogHelper.showInfoDialog(host, "连接异常", it.message ?: "", true)
                }
            })

            // Reached after either fold branch, so the flag drops on success and on failure.
            connecting.value = false
        }
    }
}
