/*
 * Screen that only shows the activity_float_test layout on top of BaseActivity.
 */
package com.selsarix.link.test

import android.os.Bundle
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R

class FloatTestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_float_test)
    }
}
