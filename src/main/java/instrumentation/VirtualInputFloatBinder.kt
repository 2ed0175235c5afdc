/*
 * Adds a VirtualInputFloatView 250 dp wide to an activity's android.R.id.content container, at its
 * bottom end corner, and takes it away again. attach and show look the container up under the
 * decor view and add the view; if it is not found yet, a retry of attach is posted to the decor
 * view. show also starts the push_right_in animation. The attached flag stops a second add and a
 * remove of a view that was never added.
 */
package instrumentation

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.common.dpToPxInt
import com.selsarix.link.R
import com.selsarix.link.module.floatview.VirtualInputFloatView

class VirtualInputFloatBinder(activity: Activity) {
    private val TAG: String = "VirtualInputFloatBinder"
    private var activity: Activity? = activity
    private val width: Int = dpToPxInt(250)
    private var floatView: VirtualInputFloatView? = null
    private var decorView: ViewGroup? = null
    private var contentContainer: ViewGroup? = null
    private var layoutParams: FrameLayout.LayoutParams? = null
    private var attached: Boolean = false

    private var showAnimation: Animation? = null

    init {
        Log.d(TAG, "init activity=$activity")
        try {
            floatView = VirtualInputFloatView(activity, width)
            val rootView = activity.window?.decorView?.rootView
            Log.d(TAG, "rootView=$rootView")
            // A non-null cast: it throws when the window has no decor view, the catch only prints
            // it, and decorView stays null, so attach then finds no container and posts nothing.
            decorView = activity.window?.decorView as ViewGroup
            Log.d(TAG, "decorView=$decorView")
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.BOTTOM
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ensureContentView() {
        Log.d(TAG, "ensureContentView")
        // Posting runs attach on a later pass of the decor view's message queue rather than now.
        decorView?.post {
            attach()
        }
    }

    fun detach() {
        if (!attached) return
        contentContainer?.removeView(floatView)
        attached = false
    }

    fun findContentView() {
        if (contentContainer == null) {
            val contentView = decorView?.findViewById<View>(android.R.id.content)
            if (contentView != null) {
                // Cached once found; later calls keep this container.
                contentContainer = contentView as ViewGroup?
            }
            Log.d(TAG, "contentView=$contentContainer")
        }
    }

    fun attach() {
        if (attached) return

        findContentView()
        if (contentContainer != null) {
            contentContainer!!.addView(floatView, layoutParams)
        }
        if (contentContainer != null) {
            attached = true
        }
        // The content view may not exist yet; retry once the decor view has been laid out
        if (!attached) {
            // Each failed try posts another, so retries go on until the content view appears or
            // decorView is null.
            ensureContentView()
        }
    }

    fun show() {
        if (attached) return

        findContentView()
        if (contentContainer != null) {
            contentContainer!!.addView(floatView, layoutParams)
        }
        if (contentContainer != null) {
            attached = true
        }
        if (!attached) {
            ensureContentView()
        }
        if (floatView != null) {
            // Loaded once and reused on every later show; startAnimation runs even when the add
            // was deferred to a retry.
            if (showAnimation == null) {
                showAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_right_in)
            }
            floatView!!.clearAnimation()
            floatView!!.startAnimation(showAnimation)
        }
    }

    fun hide() {
        // Hiding removes the view at once, with no exit animation.
        detach()
    }

}
