/*
 * Singleton two-argument function that closes the given edit dialog; the content string is
 * accepted but not used.
 */
package com.sf.ipcamera.module.setting

import app.dialog2.BaseEditDialog

object DismissDialogAction : (BaseEditDialog, String) -> Unit {

    fun dismissDialog(dialog: BaseEditDialog, content: String) {
        dialog.dismiss()
    }

    override fun invoke(dialog: BaseEditDialog, content: String) = dismissDialog(dialog, content)
}
