/*
 * Builds a text color for one background, one N level at a time. A blender starts from a fixed
 * background color, a background ThemeType resolved on the first N call, or a color with
 * forceMRule. Each N1 to N8 call asks ThemeConfig for that foreground against the current bgColor,
 * then blends it over bgColor. The next call therefore sees the composited result, so calling N2
 * after N1 differs from calling N2 alone. Reading n1 to n8 has no side effects, but calling N1 to
 * N8 changes bgColor and color.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil

/**
 * description: references <Theme Configurations>
 */
internal class ColorTextBlender : IColorTextBlender {

    // background color
    private var bgColor: Int = 0 // background color

    // force M rule
    private var forceMRule: Boolean = false // force M rule

    // 标记首个N色为指定的B色背景
    // constructor set parameters
    private var backgroundThemeType: ThemeType? = null // background theme type

    /**
     * Leaves backgroundThemeType null, so isFirstNForSpecifiedBackgroundType is false even when
     * bgColor is 0.
     */
    constructor(bgColor: Int) {
        this.bgColor = bgColor
    }

    /**
     * Leaves bgColor at 0; the real background is fetched from ThemeConfig on the first N call.
     */
    constructor(backgroundThemeType: ThemeType){
        this.backgroundThemeType = backgroundThemeType
    }

    /**
     * forceMRule here lasts only until the first N call, because preHandleParam clears it.
     */
    constructor(bgColor: Int, forceMRule: Boolean){
        this.bgColor = bgColor
        this.forceMRule = forceMRule
    }

    // 标记首个N色为指定的B色背景
    private fun isFirstNForSpecifiedBackgroundType() : Boolean{
        // A bgColor of 0 is the marker for an unresolved theme background. If the resolved theme
        // color is itself 0, later calls take this branch again.
        return this.bgColor == 0 && this.backgroundThemeType != null
    }

    // 叠加色值处理，首个颜色setter时，根据背景颜色返回状态处理
    private fun preHandleParam(){
        // This must run before the nX getter reads bgColor. Once bgColor is set, the getter takes
        // its bgColor branch.
        if (isFirstNForSpecifiedBackgroundType()){
            // 首个N设置前，取指定背景类型的主题色作为bgColor
            this.bgColor = backgroundThemeType?.let {
                ThemeConfig.getThemeColor(it)
            }?:throw NullPointerException()
        }
        // Cleared before the getter runs, so N calls never pass forceMRule = true. The flag only
        // reaches ThemeConfig when n1 to n8 are read directly.
        this.forceMRule = false
    }

    // set common 8 foreground color
    override fun N1(): ColorTextBlender {
        preHandleParam()
        color = n1
        // Composites the foreground over the current background, and the result becomes the next
        // background. Example: white at alpha 0x80 over opaque black gives alpha 1 - 0.498 * 0 = 1
        // and red 0.502 → 128, so the new background is 0xFF808080.
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N2(): ColorTextBlender {
        preHandleParam()
        color = n2
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N3(): ColorTextBlender {
        preHandleParam()
        color = n3
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N4(): ColorTextBlender {
        preHandleParam()
        color = n4
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N5(): ColorTextBlender {
        preHandleParam()
        color = n5
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N6(): ColorTextBlender {
        preHandleParam()
        color = n6
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N7(): ColorTextBlender {
        preHandleParam()
        color = n7
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    override fun N8(): ColorTextBlender {
        preHandleParam()
        color = n8
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this
    }

    /**
     * Holds the last foreground picked by an N call. The N methods only write it.
     */
    private var color: Int = 0 // color temporary

    override val n1: Int
        get() {
            // This branch is reached only when nX is read before any N call on a theme-type
            // blender. After preHandleParam, bgColor is set and the else branch is used.
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N1, it)
                }?:throw NullPointerException()
            }else{
                // Uses the possibly blended bgColor. After N1, N2 is computed against the
                // N1-over-background mix rather than the original background.
                ThemeConfig.getThemeForegroundColor(ThemeType.N1, bgColor, forceMRule)
            }
        }

    override val n2: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N2, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N2, bgColor, forceMRule)
            }
        }

    override val n3: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N3, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N3, bgColor, forceMRule)
            }
        }

    override val n4: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N4, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N4, bgColor, forceMRule)
            }
        }

    override val n5: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N5, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N5, bgColor, forceMRule)
            }
        }

    override val n6: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N6, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N6, bgColor, forceMRule)
            }
        }

    override val n7: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N7, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N7, bgColor, forceMRule)
            }
        }

    override val n8: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType()){
                backgroundThemeType?.let {
                    ThemeConfig.getThemeForegroundColor(ThemeType.N8, it)
                }?:throw NullPointerException()
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N8, bgColor, forceMRule)
            }
        }
}
