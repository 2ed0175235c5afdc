/*
 * The result of an RTM token fetch: either a token string or an exception.
 */
package app.model

interface TokenCallback {
    fun onSuccess(rtmToken: String)
    fun onFailed(e: Exception)
}
