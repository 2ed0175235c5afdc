/*
 * Static helpers that read app metadata from the PackageManager and check whether the default
 * locale is Chinese. The private constructor keeps the class from being instantiated.
 */
package com.tuya.smart.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;

public final class ApplicationUtil {

    /**
     * @param context
     * @return application's version name from the manifest, or "0" if it is empty or unavailable
     */
    public static String getAppVersionName(Context context) {
        // Stays "0" if an exception is thrown before versionName is assigned, since the catch only
        // logs it.
        String versionName = "0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

            if (TextUtils.isEmpty(versionName)) {
                return "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getApplicationName(Context context, String packageName) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package returns null instead of throwing.
            return null;
        }
        // The label is a CharSequence, cast here to String.
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
    public static boolean isChineseLang() {
        // Despite its name, lower holds the upper-cased country code, which is compared with "ZH".
        String lower = Locale.getDefault().getCountry().toUpperCase();
        if (!TextUtils.isEmpty(lower)) {
            if (lower.equals("ZH")) {
                return true;
            }
        }
        // Failing the country check, any locale whose language is zh, such as zh-TW or a zh locale
        // with no country, also counts as Chinese.
        if (Locale.getDefault().getLanguage().equals("zh"))
            return true;
        return false;
    }
    private ApplicationUtil() {
        // can't instance
    }
}
