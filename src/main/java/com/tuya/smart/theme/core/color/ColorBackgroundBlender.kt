package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

/**
 * background blender
 */
internal class ColorBackgroundBlender : IColorBackgroundBlender {
    /**
     * B1 layer color access
     */
    override fun B1(): ColorTextBlender = ColorTextBlender(b1)
    /**
     * B1_2 layer color access
     */
    override fun B1_2(): ColorTextBlender = ColorTextBlender(b1_2)
    /**
     * B2 layer color access
     */
    override fun B2(): ColorTextBlender = ColorTextBlender(b2)
    /**
     * B2_2 layer color access
     */
    override fun B2_2(): ColorTextBlender = ColorTextBlender(b2_2)
    /**
     * B3 layer color access
     */
    override fun B3(): ColorTextBlender = ColorTextBlender(b3)
    /**
     * B3_2 layer color access
     */
    override fun B3_2(): ColorTextBlender = ColorTextBlender(b3_2)
    /**
     * B4 layer color access
     */
    override fun B4(): ColorTextBlender = ColorTextBlender(b4)
    /**
     * B4_2 layer color access
     */
    override fun B4_2(): ColorTextBlender = ColorTextBlender(b4_2)
    /**
     * B5 layer color access
     */
    override fun B5(): ColorTextBlender = ColorTextBlender(b5)
    /**
     * B5_2 layer color access
     */
    override fun B5_2(): ColorTextBlender = ColorTextBlender(b5_2)
    /**
     * B6 layer color access
     */
    override fun B6(): ColorTextBlender = ColorTextBlender(b6)
    /**
     * B6_2 layer color access
     */
    override fun B6_2(): ColorTextBlender = ColorTextBlender(b6_2)
    /**
     * custom blender color set
     */
    override fun CustomColor(color: Int): ColorTextBlender = ColorTextBlender(color)
    /**
     * B1 layer color value
     */
    override val b1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B1)
    /**
     * B1_2 layer color value
     */
    override val b1_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B1_2)
    /**
     * B2 layer color value
     */
    override val b2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B2)
    /**
     * B2_2 layer color value
     */
    override val b2_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B2_2)
    /**
     * B3 layer color value
     */
    override val b3: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B3)
    /**
     * B3_2 layer color value
     */
    override val b3_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B3_2)
    /**
     * B4 layer color value
     */
    override val b4: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B4)
    /**
     * B4_2 layer color value
     */
    override val b4_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B4_2)
    /**
     * B5 layer color value
     */
    override val b5: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B5)
    /**
     * B5_2 layer color value
     */
    override val b5_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B5_2)
    /**
     * B6 layer color value
     */
    override val b6: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.B6)
    /**
     * B6_2 layer color value
     */
    override val b6_2: Int
        get()  = ThemeConfig.getThemeColor(ThemeType.B6_2)
}
