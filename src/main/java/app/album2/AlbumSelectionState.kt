/*
 * Holds one process-wide album selection: setSelectedFiles replaces the files and derives the
 * media type, and setPosition records a chosen index.
 */
package app.album2

import com.selsarix.link.module.album.bean.FileData

object AlbumSelectionState {
    private val selectedFiles = mutableListOf<FileData>()
    private var position: Int = 0
    private var mediaType: String? = null
    private var isPositionSet: Boolean = false
    fun getSelectedFiles(): MutableList<FileData> {
        return selectedFiles
    }
    fun getPosition(): Int {
        return position
    }
    fun getMediaType(): String? {
        return mediaType
    }
    fun getIsPositionSet(): Boolean {
        return isPositionSet
    }

    fun reset() {
        selectedFiles.clear()
        position = 0
        mediaType = null
        isPositionSet = false
    }

    fun setSelectedFiles(list: List<FileData>) {
        selectedFiles.clear()
        position = 0
        selectedFiles.addAll(list)
        // The list must be non-empty, and the media type comes from its first item alone.
        mediaType = typeToMediaType(selectedFiles[0].type)
        isPositionSet = false

    }

    /**
     * isPositionSet tells an explicit index 0 apart from the default 0 restored by reset or
     * setSelectedFiles.
     */
    fun setPosition(position: Int) {
        this.position = position
        isPositionSet = true
    }

    fun typeToMediaType(type: Int): String? {
        return when(type) {
            1 -> "image"
            2 -> "video"
            else -> null
        }
    }
}
