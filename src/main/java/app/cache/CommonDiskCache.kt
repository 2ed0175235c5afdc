/*
 * Wraps the blocking DiskCache behind the suspending MiniAppCache interface. Each call runs on the
 * IO dispatcher, while the wrapped instance, created here, keeps the locking and storage.
 */
package app.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

class CommonDiskCache(cacheDirectoryPath: String) : MiniAppCache {
    override val cacheDirectory: String = cacheDirectoryPath
    private val diskCache: DiskCache = DiskCache(cacheDirectory)

    override suspend fun deleteCache(key: String): Boolean {
        return withContext(Dispatchers.IO) {
            diskCache.deleteCache(key)
        }
    }

    override suspend fun loadFromDisk(key: String): String? {
        return withContext(Dispatchers.IO) {
            diskCache.loadFromDisk(key)
        }
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO){
            diskCache.clearAll()
        }
    }

    override suspend fun cacheToDisk(key: String, maybeZippedByteStream: InputStream): String {
        return withContext(Dispatchers.IO) {
            // The inner cache returns null when nothing was written, and the non-null assertion
            // turns that into a thrown NullPointerException.
            diskCache.cacheToDisk(key, maybeZippedByteStream)!!
        }
    }
}
