package util

import java.util.Calendar

object DatetimeUtils {
    /**
     * Whether the current local time lies in [start, end), both "HH:mm". A range whose end is not
     * after its start runs over midnight, e.g. "21:00"-"07:00".
     */
    fun isTimeInRange(start: String, end: String, now: Calendar = Calendar.getInstance()): Boolean {
        fun minutes(t: String) = t.split(":").let { it[0].trim().toInt() * 60 + it[1].trim().toInt() }
        val from = minutes(start)
        val to = minutes(end)
        val current = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
        return if (from < to) current in from until to else current >= from || current < to
    }
}
