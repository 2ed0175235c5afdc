/*
 * Keeps each mini program's version string in a private SharedPreferences file, keyed by the mp id
 * as text.
 */
package miniapp.upgrade

import android.content.Context
import android.content.SharedPreferences

object MpVersionStore {

    /**
     * Opened by the first getValue or putValue call and reused for every later call.
     */
    private var prefs: SharedPreferences? = null


    private fun ensurePrefs(context: Context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                "MpVersionPrefs",
                Context.MODE_PRIVATE
            )
        }
    }

    fun getValue(context: Context, key: String): String? {
        ensurePrefs(context)
        return prefs?.getString(key, null)
    }

    fun putValue(context: Context, key: String, value: String) {
        ensurePrefs(context)
        prefs?.edit()?.putString(key, value)?.commit()
    }
}
