/*
 * Adapts Glide's DiskLruCache to DiskCache, storing one file per key. Every operation goes through
 * the synchronized getCache, so the underlying cache is opened once on first use and reopened
 * after clear drops it. IOExceptions are logged and turned into a null file, false or a no-op.
 */
package app.cache.disk

import android.util.Log
import com.bumptech.glide.disklrucache.DiskLruCache

import java.io.File
import java.io.IOException

class DiskLruCacheWrapper private constructor(
    private val directory: File,
    private val maxSize: Long
) : DiskCache {
    companion object{
        const val TAG = "MiniApp-Cache-Wrapper"
        const val VERSION = 1
        /**
         * One value per key, so every entry's file is at index 0.
         */
        const val VALUES_COUNT = 1

        fun create(directory: File, maxSize: Long): DiskCache {
            return DiskLruCacheWrapper(directory, maxSize)
        }
    }

    private var diskLruCache: DiskLruCache? = null

    override fun put(key: String, writer: DiskCache.Writer) {
        try {
            val editor = getCache().edit(key)
            try {
                val file = editor.getFile(0)
                if (writer.write(file)) {
                    editor.commit()
                }
            } finally {
                // Runs after a commit too, but discards the partly written file only when the
                // writer returned false or threw.
                editor.abortUnlessCommitted()
            }
        } catch (e: IOException) {
            Log.e(TAG, "put " + e)
        }
    }

    override fun delete(key: String): Boolean {
        var exists = false
        try {
            val cache = getCache()
            // False when the key was absent or the cache could not be opened.
            exists = cache.remove(key)
        } catch (e: IOException) {
            Log.e(TAG, "delete " + e)
        }
        return exists
    }

    // 首次使用时才打开缓存
    @Synchronized
    @Throws(IOException::class)
    private fun getCache(): DiskLruCache {
        if (diskLruCache == null) {
            diskLruCache =
                DiskLruCache.open(
                    directory,
                    VERSION,
                    VALUES_COUNT,
                    maxSize
                )
        }
        return diskLruCache!!
    }

    override fun clear() {
        try {
            getCache().delete()
        } catch (e: IOException) {
            Log.e(TAG, "clear " + e)
        } finally {
            // Dropping the reference makes the next call reopen an empty cache in the same
            // directory.
            diskLruCache = null
        }
    }

    override fun get(key: String): File? {
        var result: File? = null
        try {
            val snapshot = getCache().get(key)
            Log.d(TAG, "get: $key  $snapshot")
            if (snapshot != null) {
                result = snapshot.getFile(0)
            }
        } catch (e: IOException) {
            Log.e(TAG, "get " + e)
        }
        return result
    }
}
