/*
 * Converts dp and sp lengths to pixels with the system-wide display metrics, so results follow the
 * device's density and font scale rather than any single context's configuration.
 */
package app.permission

import android.content.res.Resources
import android.util.TypedValue

fun Float.dpToPx(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
}

/**
 * toInt truncates, so at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun Int.dpToPxInt(): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun Float.spToPx(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
}

fun Int.spToPxInt(): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
