/*
 * Maps the two font ThemeTypes to the bean's app font or bold font name, returning an empty string
 * when that name is null or for any other type.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.type.ThemeType.*

internal object FontTransformer {

    fun getFont(type: ThemeType, themeBean: ThemeBean): String {
        return when (type) {
            APP_FONT -> themeBean.font.appFont ?: ""
            APP_BOLD_FONT -> themeBean.font.appBoldFont ?: ""
            else -> ""
        }
    }
}
