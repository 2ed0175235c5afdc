/*
 * Maps a font family name to a bundled font path and reads the app font name from ThemeConfig.
 */
package com.tuya.smart.theme.core.font

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class FontConfigGetter: IFontConfigGetter {

    override fun getFontPath(familyName: String): String {
        // For example, "Roboto" gives "tyTheme/Roboto.ttf", while an empty name returns an empty
        // path.
        if (familyName == "") return ""
        return "tyTheme/$familyName.ttf"
    }

    override fun getFontName(): String {
        return ThemeConfig.getFont(ThemeType.APP_FONT)
    }

}
