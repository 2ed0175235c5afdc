/*
 * Lets the user set three time limits, each shown in a label on its own row. Tapping a row opens a
 * TimeLimitDialog of a fixed type: TYPE_30 for day, TYPE_15 for single and TYPE_10 for interval.
 * Each dialog is preset with that label's current text, and its result replaces the text. The
 * label text is therefore the only state carried from one pick to the next. initView wires the
 * rows and the title bar once onCreate has inflated the binding.
 */
package com.selsarix.link.module.family.duration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import app.family.chart.TimeLimitDialog
import app.family.vm.FamilyPlainViewModel as SetDurationViewModel
import app.ui.binding.SetDurationActivityBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.CommonTitleBar

class SetDurationActivity : BaseActivity() {
    private val TAG = "SetDurationActivity"
    private val viewModel by viewModels<SetDurationViewModel>()
    private lateinit var binding: SetDurationActivityBinding


    /**
     * Opens the TYPE_30 picker with the day label's current text. The chosen value replaces that
     * label, so the next open gets the new value.
     */
    private fun showFirstPicker(view: View) {
        // The cast needs the label to hold a String, from the layout or from a previous pick; any
        // other CharSequence type would throw here. The same holds for the other two pickers.
        TimeLimitDialog(
            this,
            TimeLimitDialog.TYPE_30,
            binding.dayText.text as String,
            listener = { data, position ->
                Log.d(
                    TAG,
                    "invoke: data = $data  position = $position"
                )
                binding.dayText.text = data
            }
        ).show()
    }

    /**
     * Works like the day picker, but with TYPE_15 and the single label.
     */
    private fun showSecondPicker(view: View) {
        TimeLimitDialog(
            this,
            TimeLimitDialog.TYPE_15,
            binding.singleText.text as String,
            listener = { data, position ->
                Log.d(
                    TAG,
                    "invoke: data = $data  position = $position"
                )
                binding.singleText.text = data
            }
        ).show()
    }

    /**
     * Works like the day picker, but with TYPE_10 and the interval label.
     */
    private fun showThirdPicker(view: View) {
        TimeLimitDialog(
            this,
            TimeLimitDialog.TYPE_10,
            binding.intervalText.text as String,
            listener = { data, position ->
                Log.d(
                    TAG,
                    "invoke: data = $data  position = $position"
                )
                binding.intervalText.text = data
            }
        ).show()
    }

    /**
     * The whole row layout takes the click, not just the label, so a tap anywhere on the row opens
     * its picker.
     */
    fun initView() {
        binding.titleBar.setOnClickListener(::onBackClick)

        binding.dayLayout.setOnClickListener(::showFirstPicker)
        binding.singleLayout.setOnClickListener(::showSecondPicker)
        binding.intervalLayout.setOnClickListener(::showThirdPicker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SetDurationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The side argument is ignored, so either side of the title bar closes the screen.
     */
    private fun onBackClick(side: CommonTitleBar.ButtonSide) {
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SetDurationActivity::class.java))
        }
    }
}
