/*
 * Returns the given Boolean unchanged from a suspending call.
 */
package device2

class BooleanPassThrough {
    suspend fun invokeBoolean(value: Boolean): Boolean {
        return value
    }
}
