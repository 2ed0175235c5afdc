package pb

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogZipper {
    /**
     * Zips every file under srcDir into zipPath, entries named relative to srcDir. The zip file
     * itself is skipped when it lies inside srcDir.
     */
    fun zipFolder(srcDir: String, zipPath: String) {
        val src = File(srcDir)
        val zip = File(zipPath)
        zip.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            src.walkTopDown().filter { it.isFile && it.absolutePath != zip.absolutePath }.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(src).path))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
