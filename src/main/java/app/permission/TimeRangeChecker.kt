/*
 * Checks whether the current local time of day falls inside a window given in hours and minutes;
 * the window may cross midnight.
 */
package app.permission

import java.util.Calendar

object TimeRangeChecker {
    fun isInTimeRange(beginHour: Int, beginMin: Int, endHour: Int, endMin: Int): Boolean {
        val cal = Calendar.getInstance()
        val now = cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
        val begin = beginHour * 60 + beginMin
        val end = endHour * 60 + endMin
        // Times are minutes since midnight, and the end is excluded. When begin > end the window
        // wraps: 22:00–7:00 is 1320 to 420, so 23:00 (1380) is inside and 12:00 (720) is outside.
        // Equal bounds match nothing.
        return if (begin < end) {
            now >= begin && now < end
        } else if (begin > end) {
            !(now >= end && now < begin)
        } else false
    }

    // "22:00","7:00"
    fun isNowInRange(beginTime: String, endTime: String): Boolean {
        val begin = beginTime.split(":")
        val end = endTime.split(":")
        val beginHour = Integer.parseInt(begin[0].trim())
        val beginMin = Integer.parseInt(begin[1].trim())
        val endHour = Integer.parseInt(end[0].trim())
        val endMin = Integer.parseInt(end[1].trim())
        return isInTimeRange(beginHour, beginMin, endHour, endMin)
    }
}
