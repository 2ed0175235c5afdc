/*
 * Sets up scene transitions between two activities. The caller uses
 * startActivityWithSharedElement, which sends the shared element name as an Intent extra when a
 * view is given. The started activity calls applySharedElementTransition, which reads that extra.
 * If the extra is present, the new window's content root takes that name and morphs from the
 * caller's view with a MaterialContainerTransform. Without it, the window slides in and out
 * instead.
 */
package app.delegates

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.transition.Slide
import android.view.View
import android.view.Window
import android.app.SharedElementCallback as SharedElementCallbackAdapter
import com.google.android.material.transition.platform.MaterialContainerTransform as SharedElementTransition

const val KEY_SHARED_ELEMENT_NAME = "keySharedElementName"
const val DEFAULT_SHARED_ELEMENT_NAME = "defaultSharedElementName"

fun Activity.applySharedElementTransition() {
    // Requesting a window feature must happen before the content view is set, so this function has
    // to run before setContentView.
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

    // In the shown code, this extra is set only by startActivityWithSharedElement, and only when
    // it gets a view.
    val sharedElementName = intent.getStringExtra(KEY_SHARED_ELEMENT_NAME)

    if (sharedElementName != null) {
        setEnterSharedElementCallback(object : SharedElementCallbackAdapter() {
            override fun onSharedElementStart(
                sharedElementNames: List<String>,
                sharedElements: List<View>,
                sharedElementSnapshots: List<View>
            ) {
                // reset elevation of the shared elements and their snapshots
                sharedElements.forEach { it?.elevation = 0f }
                sharedElementSnapshots.forEach { it?.elevation = 0f }
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)
            }
        })

        // set shared element
        val layoutContent = findViewById<View>(android.R.id.content)
        // Giving the whole content root the same transitionName as the caller's view lets the
        // platform match the two, so the full screen grows out of that view.
        layoutContent.transitionName = sharedElementName
        val fragmentSharedElementEnterTransition = SharedElementTransition()
        fragmentSharedElementEnterTransition.addTarget(layoutContent)
        // Duration is in milliseconds.
        fragmentSharedElementEnterTransition.duration = 300
        window.sharedElementEnterTransition = fragmentSharedElementEnterTransition
        // The same transform object serves both entering and returning, so going back shrinks the
        // screen into the original view.
        window.sharedElementReturnTransition = fragmentSharedElementEnterTransition
    } else {
        // This branch applies when the activity was started with no shared element, including by
        // the no-view branch below.
        window.enterTransition = Slide()
        window.returnTransition = Slide()
    }
}

fun Activity.startActivityWithSharedElement(
    intent: Intent,
    otherView: View? = null,
    otherSharedElementProvider: (() -> View?)? = null
) {
    if (otherView != null) {
        // This extra tells the target activity's applySharedElementTransition to set up the
        // container transform.
        intent.putExtra(KEY_SHARED_ELEMENT_NAME, DEFAULT_SHARED_ELEMENT_NAME)

        setExitSharedElementCallback(object : SharedElementCallbackAdapter() {
            // On the way back, this can swap the view mapped to the default name for the one the
            // provider returns, so the screen collapses into the current view rather than the
            // original otherView.
            override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                super.onMapSharedElements(names, sharedElements)

                if (otherSharedElementProvider != null && otherSharedElementProvider() != null) {
                    sharedElements[DEFAULT_SHARED_ELEMENT_NAME] = otherSharedElementProvider()!!
                }
            }
        })
        // Pairs otherView with the default name, which the target gives to its content root.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, otherView, DEFAULT_SHARED_ELEMENT_NAME).toBundle())
    } else {
        // A scene transition is still requested so that the target's Slide enter and return
        // transitions run.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
    }
}
