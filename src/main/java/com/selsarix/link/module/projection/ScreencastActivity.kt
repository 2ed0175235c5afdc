/*
 * Screen-capture screen with a start and a stop button. Start opens a channel through SCChannelApi
 * and gives resultLauncher to ProjectionHelper.bindProjectionService. Recording itself begins only
 * in that launcher's callback, once the returned result code is RESULT_OK. Stop calls
 * ProjectionHelper.releaseProjection.
 */
package com.selsarix.link.module.projection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.obrr_sdk.projection.MediaCodecConfig
import app.projection.ProjectionHelper
import app.projection.SCChannelApi

class ScreencastActivity : BaseActivity() {

    companion object {
        val TAG = "screencast"
        fun start(context: Context) {
            context.startActivity(Intent(context, ScreencastActivity::class.java))
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. A result other than RESULT_OK is only logged.
     * On RESULT_OK, ProjectionHelper gets the result first and then starts recording with a
     * default MediaCodecConfig.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d(TAG, "result code = : ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK) {
                ProjectionHelper.onActivityResult(result.resultCode, result.data)
                ProjectionHelper.startRecording(MediaCodecConfig())
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screencast)
        initView()
    }

    private fun initView() {

        findViewById<AppCompatButton>(R.id.start_record)!!.setOnClickListener {
            startRecording()
        }

        findViewById<AppCompatButton>(R.id.stop_record)!!.setOnClickListener {
            stopRecording()
        }
    }

    private fun startRecording() {
        SCChannelApi.openChannel()
        ProjectionHelper.bindProjectionService(resultLauncher)
        ProjectionHelper.stopProjection()
    }

    private fun stopRecording() {
        ProjectionHelper.releaseProjection()
    }

}
