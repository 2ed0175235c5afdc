/*
 * Declares a key-to-file disk cache, with a Writer that fills and approves an entry's file and a
 * Factory that may return null.
 */
package app.cache.disk

import java.io.File
import java.io.IOException

interface DiskCache {

    interface Writer {
        @Throws(IOException::class)
        fun write(file: File): Boolean
    }

    interface Factory {
        fun build(): DiskCache?
    }

    operator fun get(key: String): File?
    fun put(key: String, writer: Writer)
    fun delete(key: String): Boolean
    fun clear()

}
