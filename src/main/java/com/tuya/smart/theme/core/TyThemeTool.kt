package com.tuya.smart.theme.core

import android.content.Context

import java.io.File

/**
 * description: theme services tool class
 */
internal object TyThemeTool {
    // Theme configuration file location path
    const val CONFIG_PARENT_DIR = "tyTheme"
    // Theme configuration file name
    const val CONFIG_FILE_NAME = "ui_theme_config.json"
    // Theme configuration file full path
    fun getThemeConfigPath(context: Context): String {
        // Resolves to filesDir/tyTheme/ui_theme_config.json in app-private storage; nothing is
        // created here.
        return "${context.filesDir.absolutePath}${File.separator}${CONFIG_PARENT_DIR}${File.separator}${CONFIG_FILE_NAME}"
    }
}
