/*
 * Confirm callback for the rename edit dialog. It closes the dialog, then saves the entered text
 * through the activity in a lifecycle-scoped coroutine and toasts any failure.
 */
package com.sf.ipcamera.module.setting

import androidx.lifecycle.lifecycleScope
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import app.dialog2.BaseEditDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.permission.ToastUtil2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 编辑对话框确认回调
 */
class RenameRowCallback(
    private val activity: IpcSettingActivity,
    private val currRowView: IpcSettingRowView
) : (BaseEditDialog, String) -> Unit {
    override fun invoke(dialog: BaseEditDialog, content: String) {
        renameDevice(dialog, content)
    }

    /**
     * 关闭对话框，并在协程中处理输入内容
     */
    private fun renameDevice(dialog: BaseEditDialog, content: String) {
        // The dialog is dismissed before saving starts, so a failed save leaves only the toast on
        // screen.
        dialog.dismiss()
        // Because the coroutine runs in lifecycleScope, the save is cancelled if the activity is
        // destroyed. The handler does no logging.
        activity.lifecycleScope.launch(context = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, throwable: Throwable) {
                ToastUtil2.show(activity.context, throwable.message)
            }
        }) {
            activity.saveContent(content, currRowView)
        }
    }
}
