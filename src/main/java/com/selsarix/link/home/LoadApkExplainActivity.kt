/*
 * Shows a zoomable explanatory image and closes when the icon is tapped; other screens open it
 * through Launcher.start, which builds an explicit intent with no extras.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.apps.adapter.DeviceAdapter3
import app.ui.binding.ActivityExplainLoadApkBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.davemorrissey.labs.subscaleview.ImageSource

class LoadApkExplainActivity : BaseActivity() {
    val presenter: DeviceAdapter3 by lazy { 
        DeviceAdapter3(this) { }
    }
    
    private lateinit var binding: ActivityExplainLoadApkBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view binding is inflated and set as content before initView runs, because initView
        // reaches previewImage and icon through it.
        binding = ActivityExplainLoadApkBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        initView()
    }

    fun initView() {
        // The drawable is loaded through ImageSource.resource, so the preview is a subsampling
        // image view that can be zoomed and panned.
        binding.previewImage.setImage(ImageSource.resource(R.drawable.icon_explain_load_apk))
        binding.previewImage.setMinimumScaleType(4)

        // Tapping the icon is the only exit besides the back button, and it finishes the activity.
        binding.icon.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object Launcher {
        fun start(context: Context) {
            val starter = Intent(context, LoadApkExplainActivity::class.java)
            context.startActivity(starter)
        }
    }
}
