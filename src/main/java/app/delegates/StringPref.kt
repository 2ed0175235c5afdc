/*
 * String preference built on PreferenceDelegate's hooks. readValue returns the stored string, or
 * the given default s, through getString. writeValue passes the value, null included, to
 * putString, and reset has nothing to clear.
 */
package app.delegates

import android.content.SharedPreferences

/**
 * Stores strings.
 */
class StringPref(defaultValue: String? = null, keyName: String? = null) :
    PreferenceDelegate<String?>(defaultValue, keyName) {


    override fun reset() {
    }

    override fun readValue(preferences: SharedPreferences, key: String, s: String?): String? {
        return preferences.getString(key, s)
    }

    override fun writeValue(editor: SharedPreferences.Editor, key: String, value: String?): SharedPreferences.Editor {
        return editor.putString(key, value)
    }
}
