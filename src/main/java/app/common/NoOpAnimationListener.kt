/*
 * Empty AnimationListener, open so a subclass can override only the callbacks it needs.
 */
package app.common

import android.view.animation.Animation

open class NoOpAnimationListener : Animation.AnimationListener{
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
