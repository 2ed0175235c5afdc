package utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar styles of the mini-program container. */
object StatusBarUtil {
    /** Draws the page under a transparent status bar. */
    fun setTransparentStatus(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** For a dark page: light status bar icons. */
    fun setStatusBarDark(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** For a light page: dark status bar icons. */
    fun setStatusBarLight(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
