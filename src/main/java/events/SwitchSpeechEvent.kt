/*
 * Immutable event stating whether speech is switched on or off.
 */
package events

data class SwitchSpeechEvent (
    val isOpen: Boolean
)
