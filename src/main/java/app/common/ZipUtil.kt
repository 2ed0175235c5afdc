/*
 * Extracts every file entry of a zip archive into one output directory, creating the directory if
 * it is missing. Entries are read in order from a ZipInputStream and copied through one 1 MB
 * buffer. Folder structure is dropped: only the name after the last '/' is kept, so a/b/c.txt
 * becomes outputDirectory/c.txt. Entries with the same file name overwrite each other in archive
 * order.
 */
package app.common

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object ZipUtil {
    const val TAG = "ZipUtil";

    // 解压 zip 文件
    fun unzipFile(zipPath: String, outputDirectory: String) {
        Log.d(TAG, "unzipFile: " + zipPath + " " + outputDirectory)
        val destDir = File(outputDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        val fis = FileInputStream(zipPath)
        val zis = ZipInputStream(fis)
        var zipEntry = zis.nextEntry
        // A single 1 MB buffer is reused for every entry.
        val buffer = ByteArray(1024 * 1024)

        while (zipEntry != null) {
            Log.d(TAG, "unzipFile: " + zipEntry)
            // Directory entries are skipped, so no subfolders are created.
            if (!zipEntry.isDirectory) {
                val entryName = zipEntry.name
                val separator = "/"
                val index = entryName.lastIndexOf(separator)
                val fileName = entryName.substring(index + 1)

                val newFile = File(outputDirectory + File.separator + fileName)
                // createNewFile does nothing when the file exists; the FileOutputStream then
                // truncates it.
                newFile.createNewFile()
                val fos = FileOutputStream(newFile)
                var len: Int
                len = zis.read(buffer)
                // read returns -1 at the end of the current entry, which ends this loop.
                while (len > 0) {
                    fos.write(buffer, 0, len)
                    len = zis.read(buffer)
                }
                fos.close()
            }
            // nextEntry moves to the next entry and returns null after the last one, ending the
            // outer loop.
            zipEntry = zis.nextEntry
        }

        zis.close()
    }

}
