/*
 * Adapts the blocking ZipDiskCache to the suspending MiniAppCache interface by running every call
 * on Dispatchers.IO. Each call is delegated to one cache instance built from the same directory
 * path.
 */
package app.cache

import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZipDiskCache2(private val cacheDirectoryPath: String) : MiniAppCache {
    override val cacheDirectory: String
        get() { return cacheDirectoryPath }

    private val diskCache = ZipDiskCache(cacheDirectory)

    override suspend fun deleteCache(key: String) =
        withContext(Dispatchers.IO) { diskCache.deleteCache(key) }

    override suspend fun loadFromDisk(key: String) =
        withContext(Dispatchers.IO) { diskCache.loadString(key) }

    override suspend fun clear() {
        withContext(Dispatchers.IO) { diskCache.clearAll() }
    }
    override suspend fun cacheToDisk(key: String, maybeZippedByteStream: InputStream): String {
        return withContext(Dispatchers.IO) {
            // !! makes a null result from unzipToCache throw NullPointerException to the caller.
            diskCache.unzipToCache(key, maybeZippedByteStream)!!
        }
    }
}
