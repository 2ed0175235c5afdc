/*
 * Resolves a corner dimension for a corner ThemeType. The type picks which corner setting of the
 * ThemeBean to read (button, alert or card), and that setting picks the straight or angled form.
 * The pair becomes a key into a fixed lookup table that is filled once when the object
 * initializes.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.CornerType
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.type.ThemeType.*
import java.util.Locale

/**
 * 圆角相关配置，根据 c值 及圆角类型获取具体的圆角值
 */
internal object DimenTransformer {

    private const val angleKeyPrefix = "angle"
    private const val straightKeyPrefix = "straight"
    /**
     * Keys look like "straight_C1" or "angle_C3_2"; every straight entry holds 4, while angled
     * entries range from 32 down to 4.
     */
    private val cornerConfig = linkedMapOf<String, Int>()

    init {
        cornerConfig[getConfigKey(ThemeType.C1, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1, false)] = 32
        cornerConfig[getConfigKey(ThemeType.C1_1, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1_1, false)] = 24
        cornerConfig[getConfigKey(ThemeType.C1_2, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1_2, false)] = 20
        cornerConfig[getConfigKey(ThemeType.C1_3, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1_3, false)] = 15
        cornerConfig[getConfigKey(ThemeType.C2, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C2, false)] = 16
        cornerConfig[getConfigKey(ThemeType.C3_1, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_1, false)] = 16
        cornerConfig[getConfigKey(ThemeType.C3_2, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_2, false)] = 12
        cornerConfig[getConfigKey(ThemeType.C3_3, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_3, false)] = 8
        cornerConfig[getConfigKey(ThemeType.C3_4, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_4, false)] = 4
    }

    private fun getConfigKey(type: ThemeType, isStraight: Boolean): String {
        return if (isStraight) "${straightKeyPrefix}_${type.name}" else "${angleKeyPrefix}_${type.name}"
    }

    /**
     * Compares case-insensitively with CornerType.STRAIGHT, so "STRAIGHT" and "straight" both
     * count; a null or any other value counts as angled.
     */
    private fun isStraight(configValue: String?): Boolean {
        return configValue?.lowercase(Locale.ROOT) == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)
    }

    fun getDimen(type: ThemeType, themeBean: ThemeBean): Int {
        val configValue = when (type) {
            C1, C1_1, C1_2, C1_3 -> themeBean.corner.buttonCornerType
            C2 -> themeBean.corner.alertCornerType
            C3_1, C3_2, C3_3, C3_4 -> themeBean.corner.cardCornerType
            else -> throw UnsupportedConfigException("Unsupported config type: ${type.name}")
        }
        // Example: C1_2 with a button corner type of "straight" gives key "straight_C1_2" and 4;
        // any other value gives "angle_C1_2" and 20. Every type that reaches here has both keys in
        // the table, and any type outside the three groups throws before this line.
        val configKey = getConfigKey(type, isStraight(configValue))
        return cornerConfig[configKey] ?: 0
    }
}
