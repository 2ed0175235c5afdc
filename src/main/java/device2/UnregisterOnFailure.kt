/*
 * Removes the connection result listener from CyridexApi for any throwable, including null.
 */
package device2

import app.device2.CyridexApi

class UnregisterOnFailure(val callback: ConnectResultCallback) : (Throwable?) -> Unit {

    override fun invoke(ex: Throwable?) {
        CyridexApi.getInstance().removeResultListener(callback)
    }
}
