/*
 * Reads and writes one private SharedPreferences file, caching it in a static field on first use
 * so later Context arguments are ignored. Every write opens an editor, changes one key and
 * commits.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    public class Placeholder {
    }

    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        // The first call opens the file with that caller's context; after that, the cached
        // instance is returned for any context.
        if (prefs == null)
            prefs = context.getSharedPreferences("NetSpUtil", Context.MODE_PRIVATE);
        return prefs;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putBoolean(key, value);
        // commit writes synchronously and returns only after the change is stored, unlike apply.
        edit.commit();
    }


    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putLong(key, value);
        edit.commit();
    }


    /**
     * A key stored with a different type makes these getters throw ClassCastException instead of
     * returning the default.
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }


    public static int getInt2(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong2(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putString(key, value);
        edit.commit();
    }


    public static String getString3(Context context, String key) {
        // A missing key reads as the empty string rather than null.
        return getPrefs(context).getString(key, "");
    }

    public static String getString2(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void remove(Context ctx, String key) {
        SharedPreferences.Editor edit = getPrefs(ctx).edit();
        edit.remove(key);
        edit.commit();
    }
}
