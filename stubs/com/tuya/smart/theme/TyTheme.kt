// Stand-in for the vendor theme kit's entry object (not served): hands on to the kit's own colour
// blenders, UI mode, tool box and font config.
package com.tuya.smart.theme

import com.tuya.smart.theme.core.color.ColorBackgroundBlender
import com.tuya.smart.theme.core.color.ColorMainBlender
import com.tuya.smart.theme.core.color.IColorBackgroundBlender
import com.tuya.smart.theme.core.color.IColorMainBlender
import com.tuya.smart.theme.core.extension.AppUiMode
import com.tuya.smart.theme.core.extension.IAppUiMode
import com.tuya.smart.theme.core.extension.IThemeToolBox
import com.tuya.smart.theme.core.extension.ThemeToolBox
import com.tuya.smart.theme.core.font.FontConfigGetter
import com.tuya.smart.theme.core.font.IFontConfigGetter

object TyTheme : IColorBackgroundBlender by ColorBackgroundBlender(),
    IColorMainBlender by ColorMainBlender(),
    IAppUiMode by AppUiMode(),
    IThemeToolBox by ThemeToolBox(),
    IFontConfigGetter by FontConfigGetter() {
    var isDebug: Boolean = false
}
