package app.cache

import android.os.Environment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ZipDiskCache2Test {
    @get:Rule
    val folder = TemporaryFolder()

    private fun zipOf(vararg entries: Pair<String, String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            for ((name, text) in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    @Test
    fun zippedBundleIsUnpackedUnderItsKeyAndEntriesLeavingTheKeyAreSkipped() = runBlocking {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        val root = folder.newFolder("mp_disk_cache_zip")
        val cache = ZipDiskCache2(root.path)
        val key = MiniAppCache.CacheKeys.buildKey(7, "https://mp.example/app.zip")

        val bundle = cache.cacheToDisk(
            key,
            ByteArrayInputStream(zipOf("bundle.js" to "run()", "img/a.txt" to "a", "../escaped.js" to "x"))
        )

        assertEquals("run()", bundle)
        assertEquals("run()", cache.loadFromDisk(key))
        assertTrue(File(root, "$key/img/a.txt").isFile)
        assertFalse(File(root, "escaped.js").exists())

        assertTrue(cache.deleteCache(key))
        assertEquals(null, cache.loadFromDisk(key))
    }
}
