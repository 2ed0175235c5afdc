/*
 * Unzips a stream into its own directory per key and returns the text of any bundle.js entry;
 * loadString later reads bundle.js back from the top of that directory. Each key's byte size is
 * kept in an access-ordered map. Loads and writes move a key to the most-recent end, and
 * trimToSize evicts from the least-recent end while the total is above maxSize. The constructor
 * rebuilds this map from the directories already on disk. Every public method and trimToSize are
 * synchronized on the instance, so the trim thread started after an unzip waits until the caller's
 * lock is released.
 */
package app.cache

import android.os.Environment
import android.os.StatFs
import android.util.Log
import device.deleteRecursively
import device.getFolderSize
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread

/**
 * Disk cache
 * Accept zip input stream and unzip the stream to cache directory
 * Method [loadString] Load file "bundle.js" as JS string of the miniApp bundle
 * */
class ZipDiskCache(cacheDirPath: String, maxCacheSize: Int = DEFAULT_MAX_SIZE) {

    private val cacheDir : String = cacheDirPath

    private var maxSize: Int = maxCacheSize

    /**
     * The final true argument makes iteration follow access order from least to most recent. Both
     * get and put count as an access, so the first entry is always the next one to evict.
     */
    private val lruSizes = LinkedHashMap<String, Int>(0, 0.75f, true)

    private var currentSize = 0

    /**
     * Only subdirectories are counted, because each key is unpacked into its own subdirectory;
     * loose files in the cache directory are ignored for sizing.
     */
    init {
        val cacheDirFile = File(cacheDirPath)
        if (cacheDirFile.exists()) {
            cacheDirFile.listFiles()?.forEach {
                if (it!=null && it.isDirectory) {
                    val key = it.name
                    val size = it.getFolderSize()
                    lruSizes[key] = size
                    currentSize += size
                    Log.d(TAG, "Init lru size map:${it.name} -> $size")
                }
            }
        }

        // Any smaller limit is raised to the 50MB default, so the limit can be increased but never
        // lowered.
        if (maxSize < DEFAULT_MAX_SIZE) {
            maxSize = DEFAULT_MAX_SIZE
        }

        // Existing content may already be over the limit after a restart, so trimming runs once at
        // startup.
        trimToSize()

    }

    @Synchronized
    fun clearAll() {
        try {
            Log.d(TAG, "Clear all cache")
            File(cacheDir).deleteRecursively()
            lruSizes.clear()
            currentSize = 0
        } catch (e: Exception) {
            Log.e(TAG, "Clear all cache: $e")
        }
    }

    @Synchronized
    fun deleteCache(key: String): Boolean {
        return try {
            Log.d(TAG, "Delete cache: " + key)
            // Returns true even when the directory did not exist; the size is subtracted only for
            // keys that were tracked.
            File(cacheDir + File.separator + key).deleteRecursively()
            val sizeDecreased = lruSizes.remove(key)
            if (sizeDecreased != null) {
                currentSize -= sizeDecreased
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "Delete cache: $e")
            false
        }
    }

    /**
     * Get system available size
     */
    private fun getAvailableSize(): Long {
        val stat = StatFs(Environment.getDataDirectory().absolutePath)
        // Free bytes for the app are the available blocks times the block size on the data
        // partition.
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    @Synchronized
    fun loadString(key: String): String? {

        val keyDir = cacheDir + File.separator + key

        Log.d(TAG, "Load string from zip disk: $keyDir")

        val keyLocation = File(keyDir)

        return if (keyLocation.exists()) {
            // Only a bundle.js directly inside the key directory is found here, and the name match
            // ignores case.
            val bundleJsJsFile = keyLocation.listFiles()?.firstOrNull {
                it.isFile && it.name.equals("bundle.js", true)
            }
            var bundleString: String? = null
            // When the bundle is found, the map lookup that follows counts as an access and marks
            // the key as most recently used.
            if(bundleJsJsFile != null) {
                 bundleString = bundleJsJsFile.readText()
                Log.d(TAG, "Load string from zip disk: $key->${bundleString.length}")

                // *** LRU Begin ***
                lruSizes[key]
                // *** LRU End ***
            }
            bundleString
        } else {
            null
        }
    }

    /**
     * Trim cache
     * */
    @Synchronized
    private fun trimToSize() {
        Log.d(TAG, "Trim to size: current size:$currentSize,max size:$maxSize")
        // Eviction stops once the total is at or below maxSize, or when one entry is left, so a
        // single oversized bundle is never evicted.
        while (currentSize > maxSize) {
            if (lruSizes.size > 1) {
                // The destructured first entry is the least recently accessed key.
                val (toDeleteKey) = lruSizes.entries.iterator().next()
                deleteCache(toDeleteKey)
                Log.d(TAG, "Trimmed: current size:$currentSize max size:$maxSize")
            } else {
                Log.d(TAG, "Trimmed: do not trim the last one")
                break
            }
        }
    }

    /**
     * Unzip the stream to the cache directory
     * Return the js bundle string
     * */
    @Synchronized
    @Throws(IOException::class, IllegalStateException::class)
    fun unzipToCache(key: String, inputStream: InputStream?): String? {

        Log.d(TAG, "Unzip inputStream to cache: $inputStream")

        if(inputStream == null) {
            return null
        }

        // This is only a rough estimate: twice the bytes the stream reports as readable without
        // blocking. For a stream that reports 0, the free-space check passes.
        val estimateSize = inputStream.available() * 2

        val systemAvailable = getAvailableSize()

        Log.d(TAG, "Unzip inputStream to cache: system available size:$systemAvailable")

        // Check system available size
        if(systemAvailable < estimateSize) {
            throw IllegalStateException("Storage space is not enough")
        }

        val keyDir = cacheDir + File.separator + key

        val keyLocation = File(keyDir)

        // Ensure the key directory exist
        if(!keyLocation.exists()) {
            if (!keyLocation.mkdirs()) {
                throw IllegalStateException("Make directory $keyDir failed")
            }
        }

        var inputSize = 0

        var string: String? = null

        // Cache string
        val zipInputStream = ZipInputStream(inputStream)
        var zipEntry : ZipEntry? = zipInputStream.nextEntry
        while (zipEntry != null) {
            if (!zipEntry.isDirectory) {
                Log.d(TAG, "Unzip inputStream to cache: zipEntry $zipEntry")
                val zipEntryName = zipEntry.name
                // Process the first part of the name
                val seperatorIndex = zipEntryName.indexOf(File.separator)
                var rootPath : String? = null
                if (seperatorIndex != -1) {
                   rootPath = zipEntryName.substring(0, seperatorIndex)
                }
                // Process the second part of the name
                val realName = zipEntryName.substring(seperatorIndex + 1)
                // Checkout root folder
                var currentEntryFile : File? = null
                if(rootPath!=null) {
                    val currentDir = keyDir + File.separator + rootPath
                    val currentFile = File(currentDir)
                    if (!currentFile.exists()) {
                        if (!currentFile.mkdirs()) {
                            throw IllegalStateException("Make directory $currentDir failed")
                        }
                    }
                    currentEntryFile = File(keyDir + File.separator + rootPath + File.separator + realName)
                } else {
                    // Comparing canonical paths rejects entries such as "../x" that would resolve
                    // outside the key directory; those entries are skipped silently and not
                    // counted.
                    currentEntryFile = File(keyDir + File.separator + realName)
                }
                // Only write entries that stay inside the key directory
                if (currentEntryFile.canonicalPath.startsWith(keyLocation.canonicalPath + File.separator)) {
                    // Cache content to file
                    currentEntryFile.createNewFile()
                    val bytes = zipInputStream.readBytes()
                    currentEntryFile.writeBytes(bytes)
                    // A bundle.js found at any depth supplies the returned string, and a later
                    // match replaces an earlier one.
                    if(currentEntryFile.name.equals("bundle.js", true)) {
                        string = String(bytes)
                    }
                    // The size is taken from the declared size in the zip entry, not from the
                    // number of bytes written.
                    inputSize += zipEntry.size.toInt()
                }
            }
            zipEntry = zipInputStream.nextEntry
        }
        // Closing the zip stream also closes the caller's stream that it wraps.
        zipInputStream.close()

        // *** LRU Begin ***
        // Maintain LRU size map and trim op
        lruSizes[key] = inputSize
        currentSize += inputSize
        // The new key was just put, so it sits at the most-recent end and is evicted only after
        // every other key. Trimming runs on a new thread, which waits for this method to release
        // the lock.
        thread { trimToSize() }
        // *** LRU End ***

        Log.d(TAG, "Unzip inputStream to cache:js bundle string: $key->${string?.length}")

        // Returns null when the archive has no accepted bundle.js entry.
        return string
    }

    companion object {
        const val TAG = "MiniApp-Cache-Zip"

        const val DEFAULT_MAX_SIZE = 1024 * 1024 * 50 // 50MB
    }
}
