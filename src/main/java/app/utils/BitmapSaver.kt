package app.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapSaver {
    /**
     * Writes the bitmap to path (parent folders made) at full quality; recycles it afterwards when
     * asked. Returns false for a null bitmap or a write error.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat, recycle: Boolean): Boolean {
        if (bitmap == null) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            if (recycle) bitmap.recycle()
        }
    }
}
