/*
 * Groups the mode constants 0, 2 and 4 in a named companion object.
 */
package modes

interface ModeConstants {
    companion object ModeValues {
        const val MODE_ZERO = 0
        const val MODE_TWO = 2
        const val MODE_FOUR = 4
    }
}
