package com.tuya.smart.theme

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.util.NightModeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TyThemeInitializerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun initCopiesTheBundledConfigAndLoadsTheLightThemeByDay() {
        TyThemeInitializer.init(context)

        assertTrue(File(context.filesDir, "tyTheme/ui_theme_config.json").length() > 0)
        assertEquals(3, NightModeUtil.appNightMode)
        assertEquals(Color.parseColor("#F8F8F8"), ThemeConfig.getThemeColor(ThemeType.B1))
        assertEquals(Color.parseColor("#FF5A28"), TyTheme.m1)
    }

    @Test
    fun appInDarkModeLoadsTheDarkTheme() {
        NightModeUtil.setAppNightMode(1)
        TyThemeInitializer.init(context)

        assertEquals(1, NightModeUtil.appNightMode)
        assertEquals(Color.BLACK, ThemeConfig.getThemeColor(ThemeType.B1))
        // white text on the black background
        assertEquals(Color.WHITE, ThemeConfig.getThemeForegroundColor(ThemeType.N1, ThemeType.B1))
    }
}
