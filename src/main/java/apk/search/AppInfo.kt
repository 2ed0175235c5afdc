/*
 * Mutable record for one APK; parseApkInfo fills icon, name, package, version, path and size,
 * while installed stays false and description stays null unless set elsewhere.
 */
package apk.search

import android.graphics.drawable.Drawable

class AppInfo {
    var icon: Drawable? = null

    //应用名称
    var appName: String? = null

    //应用包名
    var packageName: String? = null

    //应用大小
    var size: String? = null

    //版本名
    var versionName: String? = null

    //版本号
    var versionCode: Int? = null

    //是否安装
    var installed = false

    //应用路径
    var path: String? = null

    //应用描述
    var description: String? = null
    /**
     * Only name, package, path and install flag are printed, so logged entries omit size and
     * version.
     */
    override fun toString(): String {
        return "appName $appName \n" +
                "appPackageName $packageName \n" +
                "path $path \n" +
                "appInstall $installed \n"
    }
}
