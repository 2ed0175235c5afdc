package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

/**
 * main color blender
 */
internal class ColorMainBlender : IColorMainBlender {
    /**
     * custom M rule Color
     */
    override fun CustomMRuleColor(color: Int): ColorTextBlender = ColorTextBlender(color,true)
    /**
     * m1 color blender
     */
    override fun M1(): ColorTextBlender = ColorTextBlender(ThemeType.M1)
    /**
     * m1_1 color blender
     */
    override fun M1_1(): ColorTextBlender = ColorTextBlender(ThemeType.M1_1)
    /**
     * m1_2 color blender
     */
    override fun M1_2(): ColorTextBlender = ColorTextBlender(ThemeType.M1_2)
    /**
     * m2 color blender
     */
    override fun M2(): ColorTextBlender = ColorTextBlender(ThemeType.M2)
    /**
     * m2_1 color blender
     */
    override fun M2_1(): ColorTextBlender = ColorTextBlender(ThemeType.M2_1)
    /**
     * m2_2 color blender
     */
    override fun M2_2(): ColorTextBlender = ColorTextBlender(ThemeType.M2_2)
    /**
     * m3 color blender
     */
    override fun M3(): ColorTextBlender = ColorTextBlender(ThemeType.M3)
    /**
     * m3_1 color blender
     */
    override fun M3_1(): ColorTextBlender = ColorTextBlender(ThemeType.M3_1)
    /**
     * m3_2 color blender
     */
    override fun M3_2(): ColorTextBlender = ColorTextBlender(ThemeType.M3_2)
    /**
     * m4 color blender
     */
    override fun M4(): ColorTextBlender = ColorTextBlender(ThemeType.M4)
    /**
     * m4_1 color blender
     */
    override fun M4_1(): ColorTextBlender = ColorTextBlender(ThemeType.M4_1)
    /**
     * m4_2 color blender
     */
    override fun M4_2(): ColorTextBlender = ColorTextBlender(ThemeType.M4_2)
    /**
     * m5 color blender
     */
    override fun M5(): ColorTextBlender = ColorTextBlender(m5)
    /**
     * m5_1 color blender
     */
    override fun M5_1(): ColorTextBlender = ColorTextBlender(m5_1)
    /**
     * m5_2 color blender
     */
    override fun M5_2(): ColorTextBlender = ColorTextBlender(m5_2)
    /**
     * m1 color value
     */
    override val m1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M1)
    /**
     * m1_1 color value
     */
    override val m1_1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M1_1)
    /**
     * m1_2 color value
     */
    override val m1_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M1_2)
    /**
     * m2 color value
     */
    override val m2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M2)
    /**
     * m2_1 color value
     */
    override val m2_1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M2_1)
    /**
     * m2_2 color value
     */
    override val m2_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M2_2)
    /**
     * m3 color value
     */
    override val m3: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M3)
    /**
     * m3_1 color value
     */
    override val m3_1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M3_1)
    /**
     * m3_2 color value
     */
    override val m3_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M3_2)
    /**
     * m4 color value
     */
    override val m4: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M4)
    /**
     * m4_1 color value
     */
    override val m4_1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M4_1)
    /**
     * m4_2 color value
     */
    override val m4_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M4_2)
    /**
     * m5 color value
     */
    override val m5: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M5)
    /**
     * m5_1 color value
     */
    override val m5_1: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M5_1)
    /**
     * m5_2 color value
     */
    override val m5_2: Int
        get() =  ThemeConfig.getThemeColor(ThemeType.M5_2)
}
