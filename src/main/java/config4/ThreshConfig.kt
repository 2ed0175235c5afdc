/*
 * Holds the debug flag, the JS-thread-on-UI flag and the Dart entry point, defaulting to false,
 * false and "main".
 */
package config4

data class ThreshConfig(
    var isDebug: Boolean = false,
    var isJSThreadRunOnUI: Boolean = false,
    var dartEntryPoint: String = "main"
) {
    override fun toString(): String {
        return "ThreshConfig(isDebug=$isDebug, isJSThreadRunOnUI=$isJSThreadRunOnUI, dartEntryPoint=$dartEntryPoint)"
    }
}
