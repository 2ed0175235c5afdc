/*
 * Paged list response: records with a status and total count.
 */
package app.video

data class VideoRecordResponse(
    val result: List<VideoRecord>,
    val status: String,
    val total: Int
)
