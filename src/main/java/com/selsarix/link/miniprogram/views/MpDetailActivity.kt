/*
 * Shows the detail page of one mini program from an MpData passed in the intent: onCreate reads
 * that extra, then initView fills in the logo, name, intro, developer name and locally stored
 * version, and wires up the back button. It is reached from MpMoreDialogActivity, whose key has
 * the same value as mpDataKey here, so either constant reads the extra.
 */
package com.selsarix.link.miniprogram.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData
import com.google.android.material.imageview.ShapeableImageView
import miniapp.upgrade.MpUpgradeStateChecker

class MpDetailActivity : BaseActivity() {

    private lateinit var mpData: MpData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mp_detail)
        try {

            val obj = intent.getSerializableExtra(MpMoreDialogActivity.mpDataKey)
            // The catch only logs a missing or wrongly typed extra, and initView reads mpData
            // right after.
            this.mpData = obj as MpData
        } catch (e: Exception) {
            e.printStackTrace()

        }
        initView()
    }

    companion object {
        val mpDataKey = "KEY_MP_DATA"
        fun start(context: Context, mpData: MpData) {
            val intent = Intent(context, MpDetailActivity::class.java)
            intent.putExtra(mpDataKey, mpData)
            context.startActivity(intent)
        }

    }
    fun initView() {
        val logoIV: ImageView = findViewById<ShapeableImageView>(R.id.logoIV)
        // Passing this activity to Glide ties the image request to the activity's lifecycle.
        Glide.with(this).load(mpData.logo).into(logoIV)
        findViewById<TextView>(R.id.nameTV).text = mpData.name
        findViewById<TextView>(R.id.introTV).text = mpData.intro
        findViewById<TextView>(R.id.devNameTV).text = mpData.devName
        val localVersion = MpUpgradeStateChecker.getLocalVersion(this, mpData.id)
        findViewById<TextView>(R.id.tvVersionValue).text = localVersion
        findViewById<ImageView>(R.id.backIV).setOnClickListener {
            finish()
        }
    }
}
