/*
 * Hosts a dialog whose content panel slides up from the bottom. onCreate inflates the binding,
 * wires clicks through initView and starts the slide-in, while finish closes the activity and
 * starts the reverse slide. addLayout and addToContainer use binding, so they can only run after
 * this class's onCreate.
 */
package com.wellaren.videocall.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityBottomDialogBinding
import app.delegates.DensityUtils;
import com.wellaren.videocall.R

/**
 * Activity shown as a dialog whose content slides in from the bottom.
 */
open class BottomDialogActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBottomDialogBinding

    /**
     * Animates translationY from 300 dp below the resting position up to 0 over 300 ms, so the
     * panel rises into place.
     */
    fun slideIn() {
        val offset = DensityUtils.dpToPx(this, 300f).toFloat()
        ObjectAnimator.ofFloat(binding.content, "translationY", offset, 0f)
            .setDuration(300).start()
    }

    fun slideOut() {
        val offset = DensityUtils.dpToPx(this, 300f).toFloat()
        ObjectAnimator.ofFloat(binding.content, "translationY", 0f, offset)
            .setDuration(300).start()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_dialog_fade_in, R.anim.bottom_dialog_fade_out)
        // The slide-out starts after super.finish(), so it runs while the activity is already
        // finishing, and nothing waits for it to end.
        slideOut()
    }

    fun initView() {
        // Tapping the background view closes the dialog.
        binding.background.setOnClickListener { finish() }
        // consume clicks on the content so they don't close the dialog
        binding.content.setOnClickListener { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.bottom_dialog_fade_in, R.anim.bottom_dialog_fade_out)
        binding = ActivityBottomDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        slideIn()
    }

    fun addToContainer(contentView: View) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        binding.content.addView(contentView, params)
    }

    fun addLayout(layoutRes: Int) {
        // Inflating with a null parent drops the layout params of the layout's root, so the
        // full-width, wrap-height params from addToContainer decide the size.
        val view = LayoutInflater.from(this).inflate(layoutRes, null)
        addToContainer(view)
    }
}
