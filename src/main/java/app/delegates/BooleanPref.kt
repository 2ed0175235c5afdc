/*
 * Maps a Boolean property onto SharedPreferences through PreferenceDelegate's readValue and
 * writeValue hooks. It reads with getBoolean using the supplied default and writes with putBoolean
 * on the given editor. reset does nothing because no value is held here.
 */
package app.delegates

import android.content.SharedPreferences

/**
 * Stores booleans
 */
class BooleanPref(defaultValue: Boolean = false, keyName: String? = null) :
    PreferenceDelegate<Boolean>(defaultValue, keyName) {


    override fun reset() {
    }

    override fun readValue(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Boolean): SharedPreferences.Editor {
        return editor.putBoolean(key, value)
    }
}
