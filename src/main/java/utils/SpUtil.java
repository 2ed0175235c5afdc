package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The RTM service's own preferences (saved credentials and client info). */
public final class SpUtil {
    private static final String NAME = "rtm_service_sp";

    private SpUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
