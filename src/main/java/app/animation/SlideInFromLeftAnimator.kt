/*
 * Builds one 400 ms decelerating animation sliding a view in from the left to its laid-out
 * position.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromLeftAnimator : AnimatorFactory {

    override fun createAnimators(view: View): Array<out Animator> {
        // The start is the root view's width, negated and read at call time: a 1080 px root gives
        // translationX -1080 to 0.
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.8f)
            }
        )
    }

}
