/*
 * Immutable event carrying a single theme name as a string.
 */
package events

data class ChangeMpThemeEvent(
    val theme: String
)
