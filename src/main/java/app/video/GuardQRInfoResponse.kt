/*
 * Response wrapper holding a status code, message and QR info payload.
 */
package app.video

data class GuardQRInfoResponse (val code: Int, val msg: String, val data: GuardQRInfo)
