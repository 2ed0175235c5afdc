package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's plain settings (flags such as "shown once"). */
public final class PreferenceUtils {
    private static final String NAME = "app_preferences";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
