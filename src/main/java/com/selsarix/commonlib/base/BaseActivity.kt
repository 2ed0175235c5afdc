package com.selsarix.commonlib.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val TAG: String = "BaseActivity"
    }
}
