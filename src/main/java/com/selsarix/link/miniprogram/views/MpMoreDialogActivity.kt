/*
 * Shows a bottom dialog of actions for one mini program, built on BottomDialogActivity. onCreate
 * reads the MpData extra, inflates its layout into the container and binds the header. Tapping the
 * header opens MpDetailActivity. Tapping share builds a link with getShareUrl, packs it into
 * ShareParams and opens ShareDialogActivity. Both taps finish this dialog after starting the next
 * screen.
 */
package com.selsarix.link.miniprogram.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.module.share.ShareDialogActivity
import com.selsarix.link.module.views.BottomDialogActivity
import com.selsarix.network.coroutines.data.MpData
import com.google.android.material.imageview.ShapeableImageView
import app.keys.ShareParams
import app.network2.ServerConfig

class MpMoreDialogActivity : BottomDialogActivity() {

    private lateinit var mpData: MpData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val obj = intent.getSerializableExtra(mpDataKey)
            // A failed read is only logged, and initMoreView still reads mpData afterwards.
            this.mpData = obj as MpData
        } catch (e: Exception) {
            e.printStackTrace()

        }
        // Must come before initMoreView, because its findViewById calls look for views from this
        // layout.
        addLayoutToContainer(R.layout.dialog_mp_more_layout)
        initMoreView()
    }

    companion object {
        val mpDataKey = "KEY_MP_DATA"
        fun start(context: Context, mpData: MpData) {
            val intent = Intent(context, MpMoreDialogActivity::class.java)
            intent.putExtra(mpDataKey, mpData)
            context.startActivity(intent)
        }

    }

    private fun initMoreView() {

        val logoIV: ImageView = findViewById<ShapeableImageView>(R.id.logoIV)
        Glide.with(this).load(mpData.logo).into(logoIV)
        findViewById<TextView>(R.id.nameTV).text = mpData.name

        findViewById<ConstraintLayout>(R.id.topLayout).setOnClickListener {
            MpDetailActivity.start(this, mpData)
            // Finishing after starting the detail page removes the dialog, so going back from the
            // details skips it.
            finish()
        }
        //分享
        findViewById<TextView>(R.id.shareTV).setOnClickListener {
            //分享
            shareContent()
            finish()
        }
//        添加
        findViewById<TextView>(R.id.addTV).setOnClickListener {

        }

    }

    fun getShareUrl():String {
        val  miniProgramServerType = ServerConfig.getMiniProgramServerType()
        // Only the exact value "default" picks the production share page, and any other server
        // type picks the beta page. The id goes in as the id query parameter, so an id of 42 ends
        // the URL with ?id=42.
        val url = if ("default" == miniProgramServerType ) {
            "https://share.example/app/index.html?id=${mpData.id}"
        } else {
            "http://beta.webapp.example/dev/sharepage/index.html?id=${mpData.id}"
        }
        Log.d(BaseActivity.TAG, "TargetUrl:$url")
        return url
    }

    fun  shareContent() {
        val shareUrl: String = getShareUrl()
        // the fourth parameter keeps its default value
        val shareParams = ShareParams.create(
            mpData.name, mpData.intro,
            mpData.logo, targetUrl = shareUrl
        )
        ShareDialogActivity.start(this, shareParams)
    }

}
