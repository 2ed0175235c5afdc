/*
 * Renders a drawable into a new bitmap sized to its intrinsic width and height.
 */
package app.delegates

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

fun Drawable?.drawableToBitmap(): Bitmap? {
    if (this == null) return null
    val w = this.intrinsicWidth
    val h = this.intrinsicHeight
    var bitmap: Bitmap? = null
    // A drawable with no positive intrinsic size yields null, because there is nothing to size the
    // bitmap by.
    if (w > 0 && h > 0) {
        // Opaque drawables use RGB_565, which has no alpha channel; all others keep alpha with
        // ARGB_8888.
        bitmap = Bitmap.createBitmap(w, h,
            if (this.opacity != PixelFormat.OPAQUE)
                Bitmap.Config.ARGB_8888
            else
                Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Sets the bounds to the bitmap's full size so that draw fills it; this changes the
        // drawable's own bounds.
        this.setBounds(0, 0, w, h)
        this.draw(canvas)
    }
    return bitmap
}
