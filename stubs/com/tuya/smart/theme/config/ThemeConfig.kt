// Stand-in for the vendor theme kit's config holder (not served): implements the kit's IThemeConfig
// over the kit's own transformers; loadTheme parses ui_theme_config.json with fastjson.
package com.tuya.smart.theme.config

import com.alibaba.fastjson.JSON
import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.bean.ThemeConfigBean
import com.tuya.smart.theme.config.core.DimenTransformer
import com.tuya.smart.theme.config.core.FontTransformer
import com.tuya.smart.theme.config.core.ThemeColorTransformer
import com.tuya.smart.theme.config.core.ThemeForegroundColorTransformer
import com.tuya.smart.theme.config.type.ThemeType

object ThemeConfig : IThemeConfig {
    override var themeConfigBean: ThemeConfigBean = getInternalTemplateLightTheme()
        private set
    override var currentThemeBean: ThemeBean = themeConfigBean.light
        private set
    override val lightThemeBean: ThemeBean get() = themeConfigBean.light
    override val darkThemeBean: ThemeBean get() = themeConfigBean.dark

    /** The built-in config: light grey app background and the kit's default main colour. */
    fun getInternalTemplateLightTheme(): ThemeConfigBean = ThemeConfigBean(
        light = ThemeBean(colors = ThemeBean.Colors(b1 = "#F8F8F8", m1 = "#FF5A28")),
        dark = ThemeBean(colors = ThemeBean.Colors(b1 = "#000000", m1 = "#FF5A28"))
    )

    override fun getThemeColor(type: ThemeType): Int = getThemeColor(type, currentThemeBean)

    override fun getThemeColor(type: ThemeType, themeBean: ThemeBean): Int =
        ThemeColorTransformer.getColor(transformerType(type), themeBean)

    /**
     * The kit's public colour names (b1..b6, the press colours as _2) read the transformer's
     * B1..B5 with press colours as _1, and its list colour L1.
     */
    private fun transformerType(type: ThemeType): ThemeType = when (type) {
        ThemeType.B1_2 -> ThemeType.B1_1
        ThemeType.B2_2 -> ThemeType.B2_1
        ThemeType.B3_2 -> ThemeType.B3_1
        ThemeType.B4_2 -> ThemeType.B4_1
        ThemeType.B5_2 -> ThemeType.B5_1
        ThemeType.B6 -> ThemeType.L1
        ThemeType.B6_2 -> ThemeType.L1_1
        else -> type
    }

    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int): Int =
        ThemeForegroundColorTransformer.getColor(foregroundThemeType, bgColor, currentThemeBean)

    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int, forceMRule: Boolean): Int =
        ThemeForegroundColorTransformer.getColor(foregroundThemeType, bgColor, currentThemeBean, forceMRule)

    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType): Int =
        getThemeForegroundColor(foregroundThemeType, backgroundThemeType, currentThemeBean)

    override fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType, themeBean: ThemeBean): Int =
        ThemeForegroundColorTransformer.getColor(foregroundThemeType, transformerType(backgroundThemeType), themeBean)

    override fun getDimen(type: ThemeType): Int = DimenTransformer.getDimen(type, currentThemeBean)

    override fun getFont(type: ThemeType): String = FontTransformer.getFont(type, currentThemeBean)

    /** Its callers pass false only when the night theme applies: true picks the light theme. */
    override fun loadTheme(themeName: String?, isLight: Boolean) {
        themeConfigBean = themeName?.let { JSON.parseObject(it, ThemeConfigBean::class.java) }
            ?: getInternalTemplateLightTheme()
        setTheme(isLight)
    }

    /** As loadTheme: true picks the light theme, false the dark one. */
    override fun setTheme(isLight: Boolean) {
        currentThemeBean = if (isLight) themeConfigBean.light else themeConfigBean.dark
    }
}
