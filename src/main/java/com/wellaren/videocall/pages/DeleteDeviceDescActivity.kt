/*
 * Shows a fixed layout explaining why duplicate invalid devices appear, titled with that question;
 * start opens it from any Context.
 */
package com.wellaren.videocall.pages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellaren.videocall.R
import com.wellaren.videocall.base.BaseVHActivity
import kotlin.jvm.JvmStatic

class DeleteDeviceDescActivity : BaseVHActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_device_desc)
        initView()
    }

    fun initView(){
        // Title set in code rather than taken from a string resource.
        setTitle("为什么会出现重复无效设备？")
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DeleteDeviceDescActivity::class.java)
            context.startActivity(intent)
        }
    }
}
