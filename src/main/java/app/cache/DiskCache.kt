/*
 * Stores each key's stream as one text file through a size-bounded disk cache obtained from
 * DiskCacheFactory. Every public method is synchronized on the instance, so reads, writes and
 * deletes never interleave. If the factory yields null, every operation quietly does nothing:
 * cacheToDisk and loadFromDisk return null, and deleteCache returns false.
 */
package app.cache

import android.util.Log
import app.cache.disk.DiskCacheFactory
import app.cache.disk.DiskCache as IDiskCache
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Disk cache
 * Cache string to disk as plain text files
 * Support cache, delete, load and clear operations
 * */
class DiskCache(cacheDirectoryPath: String) {

    /**
     * The limit passed to the factory is DISK_MAX_SIZE, which is 1024 * 1024 * 50 = 52,428,800
     * bytes.
     */
    private val diskCache : IDiskCache? = DiskCacheFactory(DISK_MAX_SIZE, cacheDirectoryPath).build()
        .also {
        Log.d(TAG, "Disk cache instance: $it")
    }

    @Synchronized
    fun cacheToDisk(key: String, inputString: InputStream?): String? {
        var inputStr: String? = null
        // The stream is read only inside the writer callback. If put never invokes write, inputStr
        // stays null and the stream is left unread.
        diskCache?.put(key, object : IDiskCache.Writer {
            @Throws(IOException::class)
            override fun write(file: File): Boolean {
                inputStr = inputString?.bufferedReader()?.readText()
                return if (inputStr != null) {
                    file.writeText(inputStr!!)
                    true
                } else {
                    false
                }
            }
        })
        Log.d(TAG, "Cache to disk $key->${inputStr?.length}")
        return inputStr
    }

    @Synchronized
    fun clearAll() {
        diskCache?.clear()
        Log.d(TAG, "Clear all cache")
    }

    @Synchronized
    fun deleteCache(key: String): Boolean {
        // Probing with get first lets an absent key report false without calling delete. The smart
        // cast in the else branch relies on diskCache being a val.
        return if (diskCache?.get(key) == null) {
            Log.d(TAG, "Delete cache $key->failed(not exit $key)")
            false
        } else {
            val result = diskCache.delete(key)
            Log.d(TAG, "Delete cache $key->$result")
            result
        }
    }

    @Synchronized
    fun loadFromDisk(key: String): String? {
        val localFile: File? = diskCache?.get(key)
        val string = localFile?.readText()
        Log.d(TAG, "Load from disk $key->${string?.length}")
        return string
    }

    companion object {
        const val TAG = "MiniApp-Cache-Common"

        // Max cache size of filesystem(default 50MB)
        const val DISK_MAX_SIZE: Long = 1024 * 1024 * 50
    }
}
