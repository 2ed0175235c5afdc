/*
 * Base screen for bottom-sheet dialogs: it inflates a shared frame, lets subclasses add their own
 * layout to its content area, and slides that area in and out. onCreate sets the fade transition,
 * binds the frame, makes a tap on the background dismiss the dialog and starts the slide-in.
 * finish applies the same fades and starts the slide-out.
 */
package com.selsarix.link.module.views

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import app.common.dpToPx
import app.ui.binding.ActivityBottomDialogBinding

open class BottomDialogActivity : BaseActivity() {

    companion object {
        fun BottomDialogActivity.onDismissClick(view: View) {
            finish()
        }
    }
    lateinit var binding: ActivityBottomDialogBinding
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        animateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityBottomDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        animateIn()
    }
    /**
     * Subclasses must call this after super.onCreate, because binding is assigned only there; the
     * added view fills the container's width and wraps its height.
     */
    fun addLayoutToContainer(resId: Int) {
        LayoutInflater.from(this).let{
            it.inflate(resId, null)
        }.apply {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            binding.content.addView(this, layoutParams)
        }
    }

    /**
     * Moves content from dpToPx(300F) below its resting place up to 0 over 300 ms; animateOut runs
     * the same path in reverse.
     */
    fun animateIn() {
        ObjectAnimator
            .ofFloat(binding.content, "translationY", dpToPx(300F), 0F)
            .setDuration(300).apply {
                start()
            }
    }

    fun animateOut() {
        ObjectAnimator
            .ofFloat(binding.content, "translationY", 0F, dpToPx(300F))
            .setDuration(300).apply {
                start()
            }
    }

    fun initView() {
       binding.background.setOnClickListener { onDismissClick(it) }
    }
}
