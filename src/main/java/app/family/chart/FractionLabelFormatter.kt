package app.family.chart

import format.ApiProvider

class FractionLabelFormatter : ApiProvider() {
    override fun formatValue(value: Float): String {
        // Float text keeps its decimal, so 3f gives "8/3.0".
        return "8/$value"
    }
}
