/*
 * Plain-math helpers for touch handling. One gives the straight-line distance between two points.
 * The other gives a point's angle around a centre in degrees, measured clockwise from straight up,
 * with screen y growing downward.
 */
package app.common

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

/**
 * 角度计算
 */
object GeometryUtil {

    /**
     * Each branch takes the absolute difference before squaring; for example (0, 0) to (3, 4)
     * gives 5.0.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        return sqrt(
            ((if (x1 > x2) x1 - x2 else x2 - x1).let { it * it } +
                    (if (y1 > y2) y1 - y2 else y2 - y1).let { it * it }).toDouble()
        )
    }

    fun angle(centerX: Float, centerY: Float, xInView: Float, yInView: Float): Double {
        val k1 = (centerY - centerY) / (centerX * 2 - centerX).toDouble()
        val k2 = (yInView - centerY) / (xInView - centerX).toDouble()
        // For any nonzero centerX, k1 is 0 and this reduces to atan(|slope|) in degrees. A point 1
        // right of and 1 above the centre gives 45, returned as 90 - 45 = 45.
        val tmpDegree = atan((abs(k1 - k2) / (1 + k1 * k2))) / Math.PI * 180
        // The quadrant selects the offset: upper-right lies in 0 to 90, lower-right in 90 to 180,
        // lower-left in 180 to 270 and upper-left in 270 to 360.
        if (xInView > centerX && yInView < centerY) {
            return 90 - tmpDegree
        } else if (xInView > centerX && yInView > centerY) {
            return 90 + tmpDegree
        } else if (xInView < centerX && yInView > centerY) {
            return 270 - tmpDegree
        } else if (xInView < centerX && yInView < centerY) {
            return 270 + tmpDegree
        } else if (xInView == centerX && yInView < centerY) {
            return 0.0
        } else if (xInView == centerX && yInView > centerY) {
            return 180.0
        }
        return 0.0
    }

}
