/*
 * Wipes the plain-text and unzipped miniApp cache directories by deleting them recursively. The
 * cache objects that manage these directories are not told about it.
 */
package app.cache

import android.util.Log
import device.deleteRecursively
import java.io.File

object CacheHelper {

    const val TAG = "MiniApp-Cache-Helper"

    /**
     * Clear all cache
     * */
    fun clearAllCache() {
        Log.d(TAG, "clearAllCache")
        val diskCacheDir = File(MiniAppCache.CachePaths.diskPath)
        val zipCacheDir = File(MiniAppCache.CachePaths.zipPath)
        diskCacheDir.deleteRecursively()
        zipCacheDir.deleteRecursively()

    }
}
