/*
 * Gives hour-axis labels only for exactly 0, 6, 12, 18 and 24, adding 时 after the nonzero hours;
 * every other value gets an empty string.
 */
package app.family.chart

import com.github.mikephil.charting.formatter.ValueFormatter

class HourLabelFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val str = when (value) {
            0f -> "0"
            6f -> "6时"
            12f -> "12时"
            18f -> "18时"
            24f -> "24时"
            else -> ""
        }
        return str
    }
}
