/*
 * Lets the user switch a period on and pick its start and end times with two wheel pickers. The
 * switch shows or hides the whole settings block. The two time titles work as an accordion:
 * tapping a closed title opens its picker panel and closes the other, and tapping an open one
 * closes it. Each panel's arrow icon is updated together with the panel's visibility, and the
 * pickers start at preset times.
 */
package com.selsarix.link.module.family.period

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.family.vm.FamilyPlainViewModel as PeriodViewModel
import app.ui.binding.ActivityPeriodBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.CommonTitleBar
import com.selsarix.link.R
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity

class PeriodActivity : BaseActivity() {
    
    private lateinit var binding: ActivityPeriodBinding
    private val TAG = "FamilyEntranceActivity"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PeriodActivity::class.java))
        }
    }

    private val viewModel: PeriodViewModel by viewModels()

    private fun initDefaultValues() {
        // TimeEntity.target takes hour, minute and second, so the pickers default to 09:00:00 and
        // 18:00:00.
        binding.startTimeWheel.setDefaultValue(TimeEntity.target(9, 0, 0))
        binding.endTimeWheel.setDefaultValue(TimeEntity.target(18, 0, 0))
    }

    private fun initView() {
        binding.titleBar.setOnClickListener { _: CommonTitleBar.ButtonSide ->
            finish()
        }
        binding.periodSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            setDetailVisible(isChecked)
        }

        // toggleEndPanel is the helper that drives startTimeLayout, so this title opens and closes
        // the start panel.
        binding.startTimeTitle.setOnClickListener {
            toggleEndPanel()
        }

        binding.endTimeTitle.setOnClickListener {
            toggleStartPanel()
        }


    }

    /**
     * Acts on endTimeLayout: if it is open, it closes; otherwise it opens and startTimeLayout
     * closes, so opening one panel always leaves the other shut.
     */
    private fun toggleStartPanel() {
        if (binding.endTimeLayout.visibility == View.VISIBLE) {
            toggleStartSection(false)
        } else {
            toggleStartSection(true)
            toggleEndSection(false)
        }
    }

    /**
     * Acts on startTimeLayout in the same way, closing endTimeLayout when the start panel opens.
     */
    private fun toggleEndPanel() {
        if (binding.startTimeLayout.visibility == View.VISIBLE) {
            toggleEndSection(false)
        } else {
            toggleEndSection(true)
            toggleStartSection(false)
        }
    }

    /**
     * Changes endTimeLayout and endArrow together: an open panel shows the up arrow and a closed
     * one the down arrow.
     */
    private fun toggleStartSection(visibility: Boolean) {
        val visibilityInt = if (visibility) View.VISIBLE else View.GONE
        val drawableId =
            if (visibility) R.drawable.icon_period_arrow_up else R.drawable.icon_period_arrow_down
        binding.endTimeLayout.visibility = visibilityInt
        binding.endArrow.setBackgroundResource(drawableId)
    }

    /**
     * Changes startTimeLayout and startArrow together, with the same arrow rule.
     */
    private fun toggleEndSection(visibility: Boolean) {
        val visibilityInt = if (visibility) View.VISIBLE else View.GONE
        val drawableId =
            if (visibility) R.drawable.icon_period_arrow_up else R.drawable.icon_period_arrow_down
        binding.startTimeLayout.visibility = visibilityInt
        binding.startArrow.setBackgroundResource(drawableId)
    }

    private fun setDetailVisible(visibility: Boolean) {
        // GONE removes the block from layout while the switch is off; the open or closed state of
        // the panels inside it is left as it was.
        binding.periodSettingsLayout.visibility = if (visibility) View.VISIBLE else View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPeriodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initDefaultValues()
    }
}
