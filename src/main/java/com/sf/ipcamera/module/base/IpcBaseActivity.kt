/*
 * An open base activity that others can extend; its pause override only delegates to the
 * superclass.
 */
package com.sf.ipcamera.module.base

import androidx.appcompat.app.AppCompatActivity

open class IpcBaseActivity : AppCompatActivity() {


    override fun onPause() {
        super.onPause()
    }
}
