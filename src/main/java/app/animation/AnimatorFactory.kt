/*
 * Contract for producing a view's animators, one or more per call.
 */
package app.animation

import android.animation.Animator
import android.view.View

fun interface AnimatorFactory {

    fun createAnimators(view: View): Array<out Animator>

}
