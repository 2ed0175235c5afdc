/*
 * Shows a screen where text typed into an input field is mirrored into a text view, shown over a
 * background image chosen by the current hour. onCreate inflates the binding and calls initView.
 * initView attaches the back handler, loads the bottom image and the hour-based background with
 * Glide, and registers the text watcher.
 */
package com.selsarix.link.module.family.whisper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.module.views.CommonTitleBar
import app.ui.binding.ActivityWhisperBinding
import app.common.SimpleTextWatcher
import app.family.vm.VideoRecordItem
import java.util.Calendar

class WhisperActivity : BaseActivity() {
    private lateinit var binding: ActivityWhisperBinding
    private val tag = "WhisperActivity"

    private val viewModel: VideoRecordItem by viewModels()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WhisperActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhisperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.titleBar.setOnClickListener { buttonSide: CommonTitleBar.ButtonSide ->
            onBackClick(buttonSide)
        }
        Glide.with(this).load(R.drawable.bg_whisper_bottom).into(binding.whisperBottomBgIv)
        // The background is picked once per creation, so it does not change if the hour passes
        // while the screen is open.
        Glide.with(this).load(getBackgroundResId()).into(binding.whisperBgIv)

        binding.whisperEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The display is updated after every edit, so it always matches the input field.
                binding.whisperTv.text = s.toString()
            }
        })
    }

    fun getBackgroundResId(): Int {
        // HOUR_OF_DAY uses the 24-hour clock, from 0 to 23, in the device's default time zone.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        Log.d(tag, "getResId: hour = $hour")
        // For example, hour 7 gives bg_whisper_1, 12 gives bg_whisper_2 and 17 gives bg_whisper_3.
        // Hours 19 to 23 and 0 to 5 fall through to bg_whisper_4.
        return when (hour) {
            in 6..8 -> {
                R.drawable.bg_whisper_1
            }

            in 9..15 -> {
                R.drawable.bg_whisper_2
            }

            in 16..18 -> {
                R.drawable.bg_whisper_3
            }

            else -> {
                R.drawable.bg_whisper_4
            }
        }
    }

    /**
     * Any tapped side of the title bar closes the screen.
     */
    private fun onBackClick(buttonSide: CommonTitleBar.ButtonSide) {
        finish()
    }
}
