/*
 * Formats chart values as "8/" followed by the float, so 3f gives "8/3.0".
 */
package app.family.chart

import com.github.mikephil.charting.formatter.ValueFormatter

class FractionLabelFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "8/$value"
    }
}
