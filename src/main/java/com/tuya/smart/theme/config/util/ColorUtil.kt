package com.tuya.smart.theme.config.util

/**
 * description: a color util
 */
internal object ColorUtil {
    /**
     * description: Returns an array containing the hue, saturation, and brightness(HSB) values for
     * the red, green, blue component specified according to the hue-saturation-brightness model.
     * param: r g b  RGB component value range: 0-255
     *        hsbvals  array of three elements in which the HSB value are stored
     * return: value range: 0-1(0-360°)
     */
    fun RGBtoHSB(r: Int, g: Int, b: Int, hsbvals: FloatArray? = null): FloatArray? {
        var varHsbV = hsbvals
        val max = maxOf(r, g, b)
        val min = minOf(r, g, b)
        // A non-null hsbvals is filled in and returned, and it must hold at least three elements.
        if (varHsbV == null) {
            varHsbV = FloatArray(3)
        }

        val brightness: Float = max.toFloat() / 255.0f
        // Black has a max of 0, so saturation is set to 0 instead of dividing by zero.
        val saturation: Float = if (max != 0){
            (max - min).toFloat() / max.toFloat()
        }else {
            0f
        }

        val hue: Float
        // Gray has max == min, which would make f3 zero, so hue is fixed at 0.
        if (saturation != 0f) {
            val f3 = (max - min).toFloat()
            val f4 = (max - r).toFloat() / f3
            val f5 = (max - g).toFloat() / f3
            val f6 = (max - b).toFloat() / f3
            // Offsets 0, 2 and 4 put red, green and blue maxima at 0°, 120° and 240°. Pure blue
            // gives 4 + 1 - 1 = 4, and 4/6 = 0.667.
            val rawHue = if (r == max) {
                f6 - f5
            } else if (g == max) {
                2.0f + f4 - f6
            } else {
                4.0f + f5 - f4
            }
            // Wraps a negative hue into 0..1. For (255, 0, 128), rawHue is 0.498 - 1 = -0.502;
            // divided by 6 that is -0.084, and adding 1 gives 0.916, about 330°.
            hue = if (rawHue / 6.0f < 0) {
                rawHue / 6.0f + 1.0f
            } else {
                rawHue / 6.0f
            }
        } else {
            hue = 0.0f
        }
        varHsbV[0] = hue
        varHsbV[1] = saturation
        varHsbV[2] = brightness
        return varHsbV
    }


    /**
     * choose color brightness by color saturation and luminance，invert of Method {@link #isLightColor}
     * @param colorRGB int
     * @return Boolean true when color is dark ,false when the color is light
     * */
    fun isDarkColor(colorRGB: Int): Boolean {
        return !isLightColor(colorRGB)
    }

    /**
     * choose color brightness by color saturation and luminance
     * @param colorRGB int
     * @return Boolean true when color is light ,false when the color is dark
     * */
    fun isLightColor(colorRGB: Int): Boolean {
        val minSaturation = 0.0
        val maxSaturation = 0.4
        val minLuminance = 0.6
        val maxLuminance = 1.0
        val hsv = RGBtoHSB(red(colorRGB), green(colorRGB), blue(colorRGB))
        if (hsv != null) {
            if (hsv.size == 3) {
                // Alpha is ignored. #FFCDD2 gives s = 50/255 = 0.196 and b = 1, so it is light;
                // pure red has s = 1, so it is dark.
                return hsv[1].toDouble() in minSaturation..maxSaturation &&
                        hsv[2].toDouble() in minLuminance..maxLuminance
            }
        }
        return false
    }

    /**
     * append alpha format channel to a color rgb string
     * @param colorRGB String like #FFCDD2 or #ffcdd2
     * @return String like #ffFFCDD2
     * */
    fun appendAlphaChannel(colorRGB: String, alphaHex: String): String {
        when (colorRGB.length) {
            7 -> {
                return StringBuilder().apply {
                    append('#')
                    append(alphaHex)
                    append(colorRGB.replace("#", ""))
                }.toString()
            }

            // A 9-character string is returned unchanged, and alphaHex is ignored.
            9 -> {
                return StringBuilder().apply {
                    append('#')
                    append(colorRGB.replace("#", ""))
                }.toString()
            }
            else -> {
                throw IllegalArgumentException("Unknown color")
            }
        }
    }

    /**
     * send a color's alpha channel value to a float value
     * @param color Int argb format color
     * @param alpha range in 0f - 1f
     * */
    fun colorWithAlpha(color: Int, alpha: Float) : Int {
        return red(color).let { red ->
            val redF = red / 255.0f
            green(color).let { green ->
                val greenF = green / 255.0f
                blue(color).let { blue ->
                    val blueF = blue / 255.0f
                    // The input alpha is discarded. An alpha of 0.5 becomes (127.5 + 0.5) = 128,
                    // i.e. 0x80.
                    argb(alpha, redF, greenF, blueF)
                }
            }
        }
    }

    /**
     * two color Blending
     * @param color1 foreground color with alpha
     * @param color2 background color
     * @return the blended argb color
     * */
    fun blendARGB(color1: Int, color2: Int): Int {
        val alpha1 = alpha(color1) / 255.0f
        val alpha2 = alpha(color2) / 255.0f
        val red1 = red(color1) / 255.0f
        val red2 = red(color2) / 255.0f
        val green1 = green(color1) / 255.0f
        val green2 = green(color2) / 255.0f
        val blue1 = blue(color1) / 255.0f
        val blue2 = blue(color2) / 255.0f
        val alphaRST = 1f - alpha1
        // Source-over compositing. White at alpha 128 over opaque black gives alphaR 1 and red
        // 0.502, i.e. 0xFF808080. The result is opaque whenever color2 is opaque.
        val alphaR = 1f - alphaRST * (1f - alpha2)
        val redR = (red1 * alpha1 + red2 * alphaRST * alpha2) / alphaR
        val greenR = (green1 * alpha1 + green2 * alphaRST * alpha2) / alphaR
        val blueR = (blue1 * alpha1 + blue2 * alphaRST * alpha2) / alphaR
        return argb(alphaR, redR, greenR, blueR)
    }

    /**
     * parse a color string formatted with '#' (like #RRGGBB or #AARRGGBB) to a color int
     * @param colorString color String
     * @return argb color int
     * */
    fun parseColor(colorString: String): Int {
        if (colorString[0] != '#') {
            throw IllegalArgumentException("Unknown color")
        }
        // Parsed as a Long because eight hex digits such as FFFFCDD2 exceed Int.MAX_VALUE. toInt()
        // later keeps the low 32 bits, so an alpha of 0x80 or more gives a negative Int. A non-hex
        // body throws NumberFormatException before the length is checked.
        var color = colorString.substring(1).toLong(16)
        when (colorString.length) {
            7 -> { // Set the alpha value
                // As a Long, -0x1000000 sets every bit from 24 up, and the low 32 of those give
                // alpha 0xFF. For example, #FFCDD2 becomes 0xFFFFCDD2.
                color = color or -0x1000000
            }

            9 -> {}
            else -> {
                throw IllegalArgumentException("Unknown color");
            }
        }
        return color.toInt()
    }

    /**
     *  argb to color string(format: #AARRGGBB)
     *
     * @param color Int            A color value in the form 0xAARRGGBB.
     * eg. white = (int) 0xFFFFFFFF
     */
    fun valueOf(color: Int): String {
        val alpha = alpha(color)
        val red = red(color)
        val green = green(color)
        val blue = blue(color)
        return with(StringBuffer()) {
            append('#')
            append(formatChannelDigit(alpha))
            append(formatChannelDigit(red))
            append(formatChannelDigit(green))
            append(formatChannelDigit(blue))
        }.toString()
    }

    /**
     * Return the alpha component of a color int. This is the same as saying
     * color >>> 24.
     */
    fun alpha(color: Int): Int = color ushr 24

    /**
     * Return the red component of a color int. This is the same as saying
     * (color >> 16) & 0xFF
     */
    fun red(color: Int): Int = (color shr 16) and 0xFF

    /**
     * Return the green component of a color int. This is the same as saying
     * (color >> 8) & 0xFF
     */
    fun green(color: Int): Int = (color shr 8) and 0xFF

    /**
     * Return the blue component of a color int. This is the same as saying
     * color & 0xFF
     */
    fun blue(color: Int): Int = color and 0xFF

    /**
     * Converts four float color components to a color int.
     *
     * @param alpha Alpha component `[0..1]`
     * @param red   Red component `[0..1]`
     * @param green Green component `[0..1]`
     * @param blue  Blue component `[0..1]`
     * @return A color int composed of the components
     */
    fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int {
        // Adding 0.5 before truncation rounds to nearest. Components are not clamped, so values
        // outside 0..1 spill into neighbouring channel bits.
        val redI  = ((red * 255.0f + 0.5f).toInt() shl 16)
        val greenI = (green * 255.0f + 0.5f).toInt() shl 8
        val blueI = (blue * 255.0f + 0.5f).toInt()
        val alphaI = (alpha * 255.0f + 0.5f).toInt() shl 24
        return alphaI or redI or greenI or  blueI
    }

    /**
     * Converts a color component to a two-digit hex string
     * like 255 -> 'ff', 10 -> '0a'
     *
     * @param channel Int<0-255> color component
     * @return A hex String like 'ff'
     */
    fun formatChannelDigit(channel: Int): String {
        val hsString = channel.toString(16)
        return if(hsString.length > 1) {
            // toString(16) yields lowercase digits, and a single digit gets a leading zero, so 10
            // becomes "0a".
            hsString.substring(0, 2)
        }else {
            "0${hsString}"
        }
    }

    /**
     * Converts a floating point channel to an int.
     *
     * @param channel Between 0.0 and 1.0
     * @return Between 0 and 255
     */
    fun floatToInt(channel: Float): Int {
        // Scales by 256, then clamps. 1.0 gives 256, clamped to 255; 0.5 gives 128; negatives give
        // 0.
        val hex = Math.floor((channel * 256.0f).toDouble()).toInt()
        val result: Int = minOf(255.0, hex.toDouble()).toInt()
        return maxOf(0, result)
    }


    /**
     * Converts a floating point channel to an str.
     *
     * @param channel Between 0.0 and 1.0
     * @return like "ff","0a"
     */
    fun floatToString(channel: Float): String {
        return formatChannelDigit(floatToInt(channel))
    }
}
