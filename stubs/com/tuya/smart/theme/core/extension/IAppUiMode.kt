// Stand-in for the vendor theme kit's app UI mode type (not served).
package com.tuya.smart.theme.core.extension

interface IAppUiMode {
    fun getAppUiMode(): Int
    fun enableNormalMode()
    fun enableDarkMode()
    fun enableFollowSystem()
    fun disableFollowSystem(): Int
    fun isSupportFollowSystemMode(): Boolean
    fun isSupportDarkMode(): Boolean
}
