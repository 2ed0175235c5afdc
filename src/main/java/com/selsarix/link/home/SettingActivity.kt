/*
 * Shows the settings screen, binds its layout to a SettingsActions view model, and closes when the
 * title bar's left button is pressed.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivitySettingBinding
import app.viewmodel.hilt.SettingsActions
import com.selsarix.link.R
import com.selsarix.link.module.views.CommonTitleBar

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {

    companion object Launcher {
        fun start(context: Context) {
            val starter = Intent(context, SettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The lazy binding calls setContentView on first access, so the layout is set when onCreate
     * first touches binding, after super.onCreate.
     */
    val binding: ActivitySettingBinding by lazy {  DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting) }
    val viewModel: SettingsActions by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets observable data bound in the layout update with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Only the LEFT side is handled, and it finishes the activity; every other button side is
        // ignored.
        binding.titleBar.setOnClickListener { pos: CommonTitleBar.ButtonSide ->
            when (pos) {
                CommonTitleBar.ButtonSide.LEFT -> finish()
                else -> {}
            }
        }
    }
}
