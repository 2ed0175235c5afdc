// Stand-in for the vendor theme kit's theme model (not served): one theme of ui_theme_config.json,
// as the transformers read it. Unset values fall back to the transformers' defaults.
package com.tuya.smart.theme.config.bean

class ThemeBean(
    var colors: Colors = Colors(),
    var colorAlpha: ColorAlpha = ColorAlpha(),
    var corner: Corner = Corner(),
    var font: Font = Font()
) {
    class Colors(
        var b1: String? = null, var b2: String? = null, var b3: String? = null,
        var b4: String? = null, var b5: String? = null,
        var m1: String? = null, var m2: String? = null, var m3: String? = null,
        var m4: String? = null, var m5: String? = null
    )

    class ColorAlpha(
        var n1: Float? = null, var n2: Float? = null, var n3: Float? = null, var n4: Float? = null,
        var n5: Float? = null, var n6: Float? = null, var n7: Float? = null, var n8: Float? = null
    )

    class Corner(
        var buttonCornerType: String? = null,
        var alertCornerType: String? = null,
        var cardCornerType: String? = null
    )

    class Font(var appFont: String? = null, var appBoldFont: String? = null)
}
