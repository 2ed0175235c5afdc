/*
 * File extensions that delete by first renaming the target to a current-millisecond name in the
 * same directory, then deleting the renamed file. deleteRecursively applies this to a directory
 * first, then to its children, then to the emptied directory. getFolderSize sums file lengths
 * recursively.
 */
package device

import java.io.File

fun File.renameAndDelete(): Boolean {
    //在同目录下，重命名为时间戳
    val parentPath = this.parent
    if (parentPath != null) {
        // Returns false when there is no parent or the rename fails. Otherwise it returns the
        // result of deleting the renamed file.
        val newName = parentPath + File.separator + System.currentTimeMillis()
        val newFile = File(newName)
        if (this.renameTo(newFile)) {
            return newFile.delete()
        }
    }
    return false
}

fun File.deleteRecursively() {
    if (this.isFile || this.isDirectory) {
        if (isFile) {
            this.renameAndDelete()
        } else if (isDirectory) {
            // The directory is renamed before its contents are listed, so the children are read
            // from the new path.
            val tmpFile = this.renameToTemp() ?: return
            val listFiles = tmpFile?.listFiles()
            if (listFiles.isNullOrEmpty()) {
                tmpFile.renameAndDelete()
            } else {
                listFiles?.forEach {
                    it?.deleteRecursively()
                }
                tmpFile.renameAndDelete()
            }
        }
    }
}

@Throws(SecurityException::class)
fun File.getFolderSize(): Int {
    if (!this.exists()) {
        return 0
    }

    var size = 0L
    val list = this.listFiles()
    // listFiles gives null for a plain file, so calling this on a file returns 0 rather than its
    // length.
    if (list.isNullOrEmpty()) {
        return 0
    }
    list.forEach {
        size += if (it != null && it.isDirectory) {
            it.getFolderSize().toLong()
        } else if (it != null && it.isFile) {
            it.length()
        } else {
            0L
        }
    }
    // Sums in Long, then clamps to Int.MAX_VALUE before narrowing. Each nested call clamps its own
    // subtotal the same way.
    return size.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}


/**
 * 重命名为时间戳
 */
fun File.renameToTemp(): File? {
    //在同目录下，重命名为时间戳
    val parentPath = this.parent ?: return null
    val newName = parentPath + File.separator + System.currentTimeMillis()
    val newFile = File(newName)
    this.renameTo(newFile)
    return newFile
}
