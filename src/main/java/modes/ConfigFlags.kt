/*
 * Groups the flag constants 0, 1 and 3 in a named companion object.
 */
package modes

class ConfigFlags {
    companion object FlagsHolder {
        const val FLAG_NONE = 0
        const val FLAG_FIRST = 1
        const val FLAG_THIRD = 3
    }
}
