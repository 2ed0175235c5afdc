/*
 * Builds a DiskLruCacheWrapper over the given directory, or returns null when the directory is
 * missing and mkdir cannot create it; mkdir creates no missing parents.
 */
package app.cache.disk

import java.io.File

open class DiskCacheFactory(private val diskCacheSize: Long, private val cacheDirectoryPath: String) : DiskCache.Factory {
    override fun build(): DiskCache? {
        val cacheDir = File(cacheDirectoryPath)
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdir()) {
                return null
            }
        }
        return DiskLruCacheWrapper.create(cacheDir, diskCacheSize)
    }
}
