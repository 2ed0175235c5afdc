/*
 * Shows a full-width, transparent, undimmed dialog at the bottom of the screen that plays a Lottie
 * voice animation. show() starts a one-shot start animation. When it ends, the listener checks
 * animState and switches to a looping long-press animation, and dismiss() cancels whatever is
 * playing.
 */
package voice.ui

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.selsarix.link.R
import androidx.appcompat.app.AppCompatDialog

class VoiceDialog(context: Context) : AppCompatDialog(context) {

    private val ANIM_STATE_NULL: Int = -1
    private val ANIM_STATE_START: Int = 0
    private val ANIM_STATE_LONG_PRESS: Int = 1

    /**
     * Records which animation was started last, so onAnimationEnd can tell the one-shot start from
     * the looping long-press.
     */
    var animState = ANIM_STATE_NULL

    private inner class AnimationListener : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Only the end of the start animation chains onward; the long-press one repeats
            // forever and does not reach this branch.
            if (animState == ANIM_STATE_START) {
                playLongPressAnimation()
            } else if (animState == ANIM_STATE_LONG_PRESS) {
                // 播放长按动画结束
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    private var animListener: AnimationListener = AnimationListener()

    init {
        setContentView(R.layout.dialog_voice_ui_layout)
        setupWindow()
    }

    private fun setupWindow() {
        val params = window?.attributes
        params?.dimAmount = 0f
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // dimAmount 0 and clearing FLAG_DIM_BEHIND together keep the screen behind the dialog from
        // darkening.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<LottieAnimationView>(R.id.animation_view)!!.addAnimatorListener(animListener)
    }

    override fun show() {
        // super.show() runs first, so onCreate has attached the listener before the start
        // animation plays.
        super.show()
        playStartAnimation()
    }

    private fun playStartAnimation() {
        animState = ANIM_STATE_START
        findViewById<LottieAnimationView>(R.id.animation_view)!!.setImageAssetsFolder("images")
        findViewById<LottieAnimationView>(R.id.animation_view)!!.setAnimation("anim_yuyin_start.json")
        // repeatCount 0 plays the start animation once, so its end event fires and triggers the
        // switch.
        findViewById<LottieAnimationView>(R.id.animation_view)!!.repeatCount = 0
        findViewById<LottieAnimationView>(R.id.animation_view)!!.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
    }

    private fun playLongPressAnimation() {
        animState = ANIM_STATE_LONG_PRESS
        findViewById<LottieAnimationView>(R.id.animation_view)!!.setImageAssetsFolder("images")
        findViewById<LottieAnimationView>(R.id.animation_view)!!.setAnimation("anim_yuyin_long_press.json")
        // -1 is Lottie's infinite repeat, so this animation has no natural end and stops only
        // through dismiss().
        findViewById<LottieAnimationView>(R.id.animation_view)!!.repeatCount = -1
        findViewById<LottieAnimationView>(R.id.animation_view)!!.playAnimation()
    }

}
