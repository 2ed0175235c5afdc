// Stand-in for the vendor theme kit's config file model (not served): the light and the dark theme.
package com.tuya.smart.theme.config.bean

class ThemeConfigBean(
    var light: ThemeBean = ThemeBean(),
    var dark: ThemeBean = ThemeBean()
)
