/*
 * Short-lived activity that takes a launch intent, routes its data uri to DeeplinkHelper or else
 * opens the guide or home screen, then finishes itself. Both onCreate and onNewIntent feed the
 * same dispatchIntent, so a reused instance handles each new intent the same way.
 */
package com.selsarix.link.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.common.DeeplinkHelper
import com.selsarix.commonlib.base.BaseActivity
import app.delegates.SpUtils

class DeeplinkActivity : BaseActivity() {
    companion object {
        const val TAG : String = "DeeplinkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate $intent")
        super.onCreate(savedInstanceState)
        dispatchIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onNewIntent(intent: Intent?) {
        Log.d(TAG, "onNewIntent $intent")
        super.onNewIntent(intent)
        dispatchIntent(intent)
    }


    /**
     * The guide opens until the guideShown preference is true, and the default of false means a
     * first launch shows the guide.
     */
    fun launchGuideOrHome() {
        val show = SpUtils.get(this, GuideActivity.guideShown, false)
        Log.d(TAG, "commonLauncher: guide has show $show")
        if (show) {
            HomeActivity.start(this)
        } else {
            GuideActivity.start(this)
        }
    }

    fun dispatchIntent(newIntent: Intent?) {
        val uri: Uri? = newIntent?.data
        Log.d(TAG, "dispatchIntent: $uri")
        if (uri == null) {
            launchGuideOrHome()
        } else {
            val count = DeeplinkHelper.readActivityCount()
            // With a count of 1 the uri is parked in deeplinkPendingUri and guide or home opens
            // instead of handling it now.
            if (count == 1) {
                DeeplinkHelper.deeplinkPendingUri = uri
                launchGuideOrHome()
            } else {
                // A false return means the uri was not handled, so the usual launch screen opens
                // instead.
                if (!DeeplinkHelper.handleDeeplinkByUri(this, uri)) {
                    launchGuideOrHome()
                }
            }
        }
        // This is reached on every branch, so the activity never stays open after dispatching.
        finish()
    }
}
