/*
 * Routes startup to HomeActivity once the GuideActivity.guideShown flag is true, otherwise to
 * GuideActivity, then finishes so it leaves the back stack.
 */
package com.selsarix.link.home

import android.os.Bundle
import app.delegates.SpUtils
import com.selsarix.commonlib.base.BaseActivity

class LauncherActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SpUtils.getBoolean(this, GuideActivity.guideShown, false)) {
            HomeActivity.start(this)
        } else {
            GuideActivity.start(this)
        }
        finish()
    }
}
