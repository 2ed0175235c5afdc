/*
 * Defines the suspending cache contract, an object that picks a cache by URL, key building, and
 * the two cache directory paths. Both selectable caches are created once, on first use of
 * CacheSelector, so every caller shares them.
 */
package app.cache

import com.selsarix.link.base.BaseApplication
import java.io.File
import java.io.InputStream
import java.net.URLEncoder

interface MiniAppCache {

    val cacheDirectory: String

    suspend fun deleteCache(key: String): Boolean

    suspend fun loadFromDisk(key: String): String?

    suspend fun clear()

    suspend fun cacheToDisk(key: String, maybeZippedByteStream: InputStream): String

    object CacheSelector {
        private val diskCache = CommonDiskCache(CachePaths.diskPath)
        private val zipCache = ZipDiskCache2(CachePaths.zipPath)

        fun selectCache(url: String): MiniAppCache {
            // The suffix test ignores case, so "a/B.ZIP" goes to the zip cache and "a/b.js" goes
            // to the plain-text one.
            return if (url.endsWith(".zip", true)) zipCache else diskCache
        }
    }

    object CacheKeys {
        class KeyEncoder {
            fun encodeKey(key: String): String {
                return URLEncoder.encode(key)
            }
        }

        private val encoder: KeyEncoder = KeyEncoder()

        fun buildKey(mpId: Long, mpBundleUrl: String): String {
            return encoder.encodeKey("$mpId$mpBundleUrl".trim())
        }
    }

    companion object CachePaths {
        const val DISK_CACHE_DIR = "mp_disk_cache"
        const val ZIP_CACHE_DIR = "mp_disk_cache_zip"

        /**
         * Both paths are computed once, from the application context's cache directory, when
         * CachePaths is first accessed.
         */
        val diskPath = BaseApplication.getContext().cacheDir.path + File.separator + DISK_CACHE_DIR
        val zipPath = BaseApplication.getContext().cacheDir.path + File.separator + ZIP_CACHE_DIR
    }
}
