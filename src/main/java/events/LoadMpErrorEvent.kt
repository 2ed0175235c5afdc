/*
 * Immutable event holding one string that describes a failed load.
 */
package events

data class LoadMpErrorEvent(
    val reason:String //失败原因
)
