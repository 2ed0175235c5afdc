/*
 * Holds a single process-wide error-message callback that createLocalHandler forwards to; setting
 * null clears it.
 */
package app.httperror

object GlobalHttpErrorHolder {
    private var globalListener: ((error: String) -> Unit)? = null
    fun getGlobalListener(): ((String) -> Unit)? = globalListener

    fun setGlobalListener(listener: ((String) -> Unit)?) {
        globalListener = listener
    }

    const val TAG = "CoroutineHttpExceptionHandler"
}
