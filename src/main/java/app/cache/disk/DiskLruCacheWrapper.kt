package app.cache.disk

import android.util.Log

import java.io.File
import java.io.IOException

class DiskLruCacheWrapper private constructor(
    private val directory: File,
    private val maxSize: Long
) : DiskCache {
    companion object{
        const val TAG = "MiniApp-Cache-Wrapper"
        const val VERSION = 1
        const val VALUES_COUNT = 1

        fun create(directory: File, maxSize: Long): DiskCache {
            return DiskLruCacheWrapper(directory, maxSize)
        }
    }

    private var diskLruCache: x5.a_2? = null

    override fun put(key: String, writer: DiskCache.Writer) {
        try {
            val editor = getCache().x(key)
            try {
                val file = editor.f(0)
                if (writer.write(file)) {
                    editor.e()
                }
            } finally {
                editor.b()
            }
        } catch (e: IOException) {
            Log.e(TAG, "put " + e)
        }
    }

    override fun contains(key: String): Boolean {
        var exists = false
        try {
            val cache = getCache()
            exists = cache.U(key)
        } catch (e: IOException) {
            Log.e(TAG, "delete " + e)
        }
        return exists
    }

    // 首次使用时才打开缓存
    @Synchronized
    @Throws(IOException::class)
    private fun getCache(): x5.a_2 {
        if (diskLruCache == null) {
            diskLruCache =
                x5.a_2.H(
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
            getCache().n()
        } catch (e: IOException) {
            Log.e(TAG, "clear " + e)
        } finally {
            diskLruCache = null
        }
    }

    override fun get(key: String): File? {
        var result: File? = null
        try {
            val snapshot = getCache().A(key)
            Log.d(TAG, "get: $key  $snapshot")
            if (snapshot != null) {
                result = snapshot.b(0)
            }
        } catch (e: IOException) {
            Log.e(TAG, "get " + e)
        }
        return result
    }
}
