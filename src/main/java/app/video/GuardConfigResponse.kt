/*
 * Response envelope pairing a code and message with one GuardConfig.
 */
package app.video

data class GuardConfigResponse(
    val code: Int,
    val msg: String,
    val data: GuardConfig
)
