/*
 * Renders a drawable into a new bitmap at its intrinsic size, using RGB_565 only for opaque
 * drawables so transparency is kept otherwise; returns null for a null receiver or a non-positive
 * width or height.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * drawable 转 bitmap
 */
fun Drawable?.toBitmap(): Bitmap? {
    if (this == null) return null
    val w = intrinsicWidth
    val h = intrinsicHeight

    var bitmap: Bitmap? = null
    if (w > 0 && h > 0) {
        bitmap = Bitmap
            .createBitmap(
                w, h, if (opacity != PixelFormat.OPAQUE)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
            )
        val c = Canvas(bitmap)

        // This replaces the drawable's own bounds, which stay changed after the call.
        setBounds(0, 0, w, h)
        draw(c)
    }

    return bitmap
}
