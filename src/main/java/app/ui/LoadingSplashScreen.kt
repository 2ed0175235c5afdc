/*
 * Shows a Flutter splash view with a spinning progress ring and an optional logo loaded from a
 * URL, then fades the view out when Flutter asks for the transition. createSplashView must run
 * before transitionToFlutter, because it fills the lateinit view and animator that the transition
 * uses. The fade's listener logs the end of the splash and then runs Flutter's completion
 * callback.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.common.dpToPxInt
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.selsarix.link.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import device.MiniAppLogger
import io.flutter.embedding.android.SplashScreen

class LoadingSplashScreen(private val logoUrl: String?) : SplashScreen {
    lateinit var splashView: View
    lateinit var rotationAnim: ObjectAnimator

    override fun createSplashView(
        context: Context,
        savedInstanceState: Bundle?,
    ): View {
        splashView = LayoutInflater.from(context).inflate(R.layout.mp_loading, null)
        val ivMpLogo = splashView.findViewById<ImageView>(R.id.ivMpLogo)

        val progressBar = splashView.findViewById<CircularProgressBar>(R.id.progressBar)
        // Rotating from 0 to 360 degrees over 1000 ms with infinite repeats gives one turn per
        // second until transitionToFlutter cancels it.
        rotationAnim = ObjectAnimator.ofFloat(progressBar, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000
            start()
        }


        // 加载小程序logo，不使用内存缓存
        if (logoUrl != null) {
            // Both caches are disabled, so the logo is fetched again each time, and the request is
            // sized to 80 dp square. With a null URL the image view keeps whatever the layout
            // shows.
            Glide.with(splashView).load(logoUrl).skipMemoryCache(true).diskCacheStrategy(
                DiskCacheStrategy.NONE
            )
                .override(80.dpToPxInt(), 80.dpToPxInt())
                .into(ivMpLogo)
        }

        MiniAppLogger.showSplashScreenStart()
        return splashView
    }

    override fun transitionToFlutter(onTransitionComplete: Runnable) {
        rotationAnim.cancel();
        // The 300 ms fade to transparent ends in TransitionListener, which hands control back to
        // Flutter.
        splashView.animate().alpha(0f).setDuration(300).setListener(
            TransitionListener(onTransitionComplete)
        )
    }

    class TransitionListener(onTransitionComplete: Runnable) : Animator.AnimatorListener {
        private val onTransitionComplete: Runnable
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            MiniAppLogger.showSplashScreenEnd()
            onTransitionComplete.run()
        }

        /**
         * A cancelled fade also logs the end and runs the completion callback, so the transition
         * still completes when the fade is interrupted.
         */
        override fun onAnimationCancel(animator: Animator) {
            MiniAppLogger.showSplashScreenEnd()
            onTransitionComplete.run()
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        init {
            this.onTransitionComplete = onTransitionComplete
        }
    }
}
