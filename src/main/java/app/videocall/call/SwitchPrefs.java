/*
 * Reads and writes boolean switches in the private preferences file "vcall_switch_sp", and keeps
 * the SharedPreferences object in a static field after its first use.
 */
package app.videocall.call;

import android.content.Context;
import android.content.SharedPreferences;

public class SwitchPrefs {

    public static SharedPreferences prefs;

    public static boolean getBoolean3(Context context, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defValue);
    }

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences("vcall_switch_sp", 0);
        return prefs;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();

    }
}
