/*
 * Keeps separate, process-wide ordered lists of checked images (type 1) and videos (type 2), and
 * stamps each FileData's order field when it is added or removed. Any other type is logged and
 * ignored. Callers read sizes and lists by type. clearAll empties both lists but leaves every
 * item's order as it was.
 */
package app.album2

import android.util.Log
import com.selsarix.link.module.album.bean.FileData

object CheckedFileDataManager {
    private const val TAG = "AlbumCheckedFileDataManager"
    private val checkedImages = mutableListOf<FileData>()
    private val checkedVideos = mutableListOf<FileData>()

    fun addCheckedFile(data: FileData?) {
        if (data == null) return
        Log.d(TAG, "addCheckedFile: filetype=${data.type} name=${data.fileName}")
        when (data.type) {
            1 -> {
                checkedImages.add(data)
                // order is the 1-based slot just taken, so the third image added gets order 3.
                data.order = checkedImages.size
            }

            2 -> {
                checkedVideos.add(data)
                data.order = checkedVideos.size
            }

            else -> {
                Log.d(TAG, "addCheckedFile: not support")
            }
        }
    }

    fun removeCheckedFile(data: FileData?) {
        if (data == null) return
        Log.d(TAG, "deleteCheckedFile: filetype=${data.type} name=${data.fileName}")
        when (data.type) {
            1 -> {
                checkedImages.remove(data)
                // The removed item's order becomes the remaining count minus one, floored at 0.
                // Other items are not renumbered: with images ordered 1, 2 and 3, removing the
                // first sets its order to 1 and leaves the others at 2 and 3.
                data.order = checkedImages.size - 1
                if (data.order < 0) {
                    data.order = 0
                }
            }

            2 -> {
                checkedVideos.remove(data)
                data.order = checkedVideos.size - 1
                if (data.order < 0) {
                    data.order = 0
                }
            }

            else -> {
                Log.d(TAG, "deleteCheckedFile: not support")
            }
        }
    }

    fun getCheckedFileSize(fileType: Int): Int {
        var size = 0
        when (fileType) {
            1 -> size = checkedImages.size
            2 -> size = checkedVideos.size
        }
        Log.d(TAG, "getCheckedFileSize: fileType=$fileType size=$size")
        return size
    }

    fun clearAll() {
        Log.d(TAG, "clearAllCheckedFileData")
        checkedImages.clear()
        checkedVideos.clear()
    }

    /**
     * Returns the backing list itself rather than a copy, and an empty list for an unknown type.
     */
    fun getCheckedFileList(fileType: Int): List<FileData> {
        var list: List<FileData> = emptyList()
        when (fileType) {
            1 -> list = checkedImages
            2 -> list = checkedVideos
        }
        Log.d(TAG, "getCheckedFileList: fileType=$fileType list=$list")
        return list
    }
}
