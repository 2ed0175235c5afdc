/*
 * Response envelope pairing a code and message with an AppDataList payload.
 */
package app.video

data class AppDataResponse(
    val code: Int,
    val msg: String,
    val data: AppDataList
)
