/*
 * Gives minute-axis labels only for exactly 20, 40 and 60; zero and every other value, fractional
 * ones included, get an empty string.
 */
package app.family.chart

import com.github.mikephil.charting.formatter.ValueFormatter

class MinuteLabelFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val str = when (value) {
            0f -> ""
            20f -> "20"
            40f -> "40"
            60f -> "60"
            else -> ""
        }
        return str
    }
}
