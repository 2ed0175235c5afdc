/*
 * Holds the data for one share action as a serializable bean; the Factory companion builds image
 * or webpage instances and defines the type and result-code constants. The image builders set only
 * thumbImagePath (plus summary), while create fills the webpage fields through setContent.
 */
package app.keys

import java.io.Serializable

class ShareParams(shareType: Int) : Serializable {
    /**
     * Mutable after construction, so the type chosen by a factory can be changed later.
     */
    var shareType: Int = shareType
    var title: String? = null
    var summary: String? = null
    var mediaPath: String? = null
    var thumbImagePath: String? = null
    var thumbImageRes: Int = 0
    var targetUrl: String? = null

    companion object Factory {
        const val TYPE_TEXT = 0x41
        const val TYPE_IMAGE = 0x42
        const val TYPE_VIDEO = 0x43
        const val TYPE_WEBPAGE = 0x44
        const val TYPE_MINI_APP = 0x45
        const val TYPE_FILE = 0x46
        const val TYPE_EMOJI = 0x47
        const val RESULT_CODE_A = 0x147
        const val RESULT_CODE_B = 0x148
        const val RESULT_CODE_C = 0x149
        const val RESULT_CODE_D = 0x150
        const val TYPE_NAME = "ShareObject"

        fun createImage(path: String): ShareParams {
            val target = ShareParams(TYPE_IMAGE)
            target.thumbImagePath = path
            return target
        }

        fun createImageWithSummary(path: String, summary: String): ShareParams {
            val target = ShareParams(TYPE_IMAGE)
            target.thumbImagePath = path
            target.summary = summary
            return target
        }

        /**
         * Always yields TYPE_WEBPAGE; passing thumbImageRes = null keeps the field at 0, the same
         * as the default argument.
         */
        fun create(
            title: String?,
            summary: String?,
            thumbImagePath: String?,
            thumbImageRes: Int? = 0,
            targetUrl: String?
        ): ShareParams {
            val target = ShareParams(TYPE_WEBPAGE)
            target.setContent(title, summary, thumbImagePath, targetUrl)
            if (thumbImageRes != null) {
                target.thumbImageRes = thumbImageRes
            }
            return target
        }
    }

    /**
     * Overwrites all four fields, even with null, so earlier values are not kept.
     */
    fun setContent(title: String?, summary: String?, thumbImagePath: String?, targetUrl: String?) {
        this.title = title
        this.summary = summary
        this.thumbImagePath = thumbImagePath
        this.targetUrl = targetUrl
    }
}
