package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Create animators for scaling view along both the x-axis and the y-axis.
 *
 * @param from The initial scale value.
 */
class ScaleInAnimator @JvmOverloads constructor(
    val from: Float = DEFAULT_FROM
) : AnimatorFactory {

    override fun createAnimators(view: View): Array<out Animator> {
        // One animator per axis with the same duration and interpolator, so both axes stay in
        // step; from 0.5 the view grows from half to full size in 300 ms.
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", from, 1f).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(view, "scaleY", from, 1f).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
            }
        )
    }

    private companion object {
        const val DEFAULT_FROM = 0.5f
    }
}
