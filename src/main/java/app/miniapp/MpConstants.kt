/*
 * Holds two integer constants shared across the mini-app package.
 */
package app.miniapp

class MpConstants {
    companion object {
        const val VALUE_ONE = 1
        const val VALUE_TWO = 2
    }
}
