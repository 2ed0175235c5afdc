package app.utils

import java.io.File

object FileUtils {
    /** True when path names an existing file or folder; false for a null or empty path. */
    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
