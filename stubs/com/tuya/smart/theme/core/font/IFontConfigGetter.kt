// Stand-in for the vendor theme kit's font config type (not served).
package com.tuya.smart.theme.core.font

interface IFontConfigGetter {
    fun getFontPath(familyName: String): String
    fun getFontName(): String
}
