package com.tuya.smart.drawable.builder

/**
 * Constant values.
 */
class Constants {

    /**
     * The hex literal exceeds Int range, so it is a Long; toInt keeps the ARGB bits.
     */
    companion object {

        /**
         * Default color value.
         */
        const val DEFAULT_COLOR = 0xFFBA68C8.toInt()
    }
}
