/*
 * Maps the connection flag to one of two negative codes: -99 when connected, -100 otherwise.
 */
package errorcode

interface ConnectState : ConnectStateBase {
    override fun toValue(): Int {
        return (if (isConnected()) CONNECTED else NOT_CONNECTED)
    }

    fun isConnected(): Boolean

    companion object {
        const val NOT_CONNECTED: Int = -100
        const val CONNECTED: Int = -99
    }
}
