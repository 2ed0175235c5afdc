/*
 * Builds one 300 ms linear alpha animation from the given opacity, 0 by default, to fully opaque.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimator @JvmOverloads constructor(
    val from: Float = DEFAULT_FROM
) : AnimatorFactory {

    override fun createAnimators(view: View): Array<out Animator> {
        // With from = 0.4 the view's alpha runs 0.4 to 1; nothing is started here, the caller runs
        // it.
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", from, 1f).apply {
                duration = 300L
                interpolator = LinearInterpolator()
            }
        )
    }

    private companion object {
        const val DEFAULT_FROM = 0f
    }
}
