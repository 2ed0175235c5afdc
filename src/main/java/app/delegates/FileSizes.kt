package app.delegates

import java.math.BigDecimal
import java.math.RoundingMode

/** Byte counts as text ("512B", "1.5KB", "12MB"). */
enum class FileSizes {
    /** At most one decimal, trailing zeros dropped. */
    BTrim;

    fun format(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = BigDecimal.valueOf(bytes)
        var unit = 0
        val step = BigDecimal.valueOf(1024)
        while (value >= step && unit < units.size - 1) {
            value = value.divide(step, 10, RoundingMode.HALF_UP)
            unit++
        }
        return value.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit]
    }
}
