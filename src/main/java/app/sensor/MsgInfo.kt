/*
 * Timing record for one sent message: its start uptime, one-way delay and lost flag.
 */
package app.sensor

data class MsgInfo(val startTime: Long = 0L, var delay: Long = 0, var lost: Boolean = false)
