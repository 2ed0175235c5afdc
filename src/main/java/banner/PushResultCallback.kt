/*
 * Receives each push outcome and its message; the default does nothing.
 */
package banner

abstract class PushResultCallback {
    open fun onPushResult(isSuccess: Boolean, msg: String) {}
}
