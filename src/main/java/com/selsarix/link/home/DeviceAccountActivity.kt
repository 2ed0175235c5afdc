/*
 * Screen that binds DeviceAccountViewModel to its layout and shows the account description with
 * the account name highlighted inside it. The lazy binding sets the content view on its first
 * access in onCreate. The view model's two LiveData values are merged into one flow that rewrites
 * the text whenever either changes. The title bar's left button closes the screen.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityDeviceAccountBinding
import com.selsarix.link.R
import com.selsarix.link.home.viewmodel.DeviceAccountViewModel
import com.selsarix.link.module.views.CommonTitleBar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
class DeviceAccountActivity: Hilt_DeviceAccountActivity() {
    private val viewModel by viewModels<DeviceAccountViewModel>()
    private val binding by lazy { DataBindingUtil.setContentView<ActivityDeviceAccountBinding>(this, R.layout.activity_device_account) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.titleBar.setOnClickListener { side: CommonTitleBar.ButtonSide -> onTitleBarClick(side) }

        lifecycleScope.launchWhenCreated {
            // Combine waits until both values have emitted once, then reruns the block on each
            // later change of either. The block's result is unused; collect only keeps the flow
            // running.
            viewModel.accountName.asFlow().combine(viewModel.accountDescription.asFlow()) { name, description ->
                binding.clickableText.text = description
                // A blank name skips highlighting and leaves the plain description showing.
                if (name.isNotBlank()) {
                    binding.clickableText.highlightPhrase(name)
                }
            }.collect()
        }
    }

    private fun onTitleBarClick(buttonSide: CommonTitleBar.ButtonSide) {
        when(buttonSide) {
            CommonTitleBar.ButtonSide.LEFT -> finish()
            else -> {}
        }
    }

    companion object {
        fun start(context:Context) {
            context.startActivity(Intent(context, DeviceAccountActivity::class.java))
        }
    }
}
