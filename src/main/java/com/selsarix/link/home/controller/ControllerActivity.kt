/*
 * Hosts a header fragment and a remote-control fragment in two containers and records an analytics
 * event whenever the screen comes to the foreground. onCreate first reuses any fragment the
 * fragment manager already holds in each container, and creates a new one only when none is found.
 * It then adds only the fragments that are not yet attached, so a recreated activity does not
 * stack duplicate fragments.
 */
package com.selsarix.link.home.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import app.analytics.AnalyticsHub
import norsavio.CtrllHeaderFragment
import norsavio.MiracastControlFragment

class ControllerActivity: BaseActivity() {

    companion object {
        const val TAG = "ControllerActivity"
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the screen needs no input to open.
            val intent = Intent(context, ControllerActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var headerFragment: CtrllHeaderFragment
    private lateinit var remoteFragment: MiracastControlFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_controller)

        headerFragment = supportFragmentManager.findFragmentById(R.id.hearderLayout) as? CtrllHeaderFragment
            ?: CtrllHeaderFragment()
        remoteFragment = supportFragmentManager.findFragmentById(R.id.remoteControlLayout) as? MiracastControlFragment
            ?: MiracastControlFragment()
        if (!headerFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.hearderLayout, headerFragment)
                .commit()
        }
        if (!remoteFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.remoteControlLayout, remoteFragment)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, not once per
        // creation.
        AnalyticsHub.track("ScreencastControlShow", null)
    }

}
