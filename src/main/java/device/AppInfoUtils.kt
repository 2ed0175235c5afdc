/*
 * Reads app-level facts: a language tag from the system default locale, plus the version code and
 * version name from the package manager. Each getter returns a fixed fallback when the data is
 * missing or the package lookup throws.
 */
package device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.os.LocaleList
import android.util.Log

class AppInfoUtils {

    companion object {
        const val TAG = "AppInfoUtils"

        fun getAppLanguage(): String {
            val locales = LocaleList.getDefault()
            // The fallbacks below apply only when the default list has no first locale, since the
            // safe calls then give null. For example, en-US yields "en_US".
            val locale = locales[0]
            var language = locale?.language
            var country = locale?.country
            // 默认语言中文：zh_cn
            if (language == null) {
                language = "zh"
            }
            if (country == null) {
                country = "CN"
            }
            Log.d(TAG, "getAppLanguage, country: $language, $country")
            return language + "_" + country
        }

        fun getVersionCode(context: Context): Int {
            // Stays -1 if getPackageInfo throws NameNotFoundException.
            var versionCodeint = -1
            try {
                val pm: PackageManager = context.getPackageManager()
                val pi: PackageInfo = pm.getPackageInfo(context.getPackageName(), 0)
                versionCodeint = pi.versionCode
            } catch (e: NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCodeint
        }

        fun getVersionName(context: Context): String {
            // The empty string is returned both when the lookup throws and when versionName is
            // null.
            var versionNamestring = ""
            try {
                val pm = context.packageManager
                val pi = pm.getPackageInfo(context.packageName, 0)
                versionNamestring = pi.versionName ?: ""
            } catch (e: NameNotFoundException) {
                e.printStackTrace()
            }
            return versionNamestring
        }

        fun getVersionTag(): String {
            // Constant result, independent of the package info read above.
            return "2"
        }
    }

}
