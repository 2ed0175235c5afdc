package app.delegates

import android.content.SharedPreferences

/**
 * Can return null values.
 *
 * Note: cannot set default value, as null is used for "no value"
 */
class NullableBooleanPref(defaultValue: Boolean? = null, keyName: String? = null) :
    PreferenceDelegate<Boolean?>(defaultValue, keyName) {


    override fun reset() {
    }

    override fun readValue(prefs: SharedPreferences, key: String, defaultValue: Boolean?): Boolean? {
        // contains() tells a stored false apart from no value, so only an absent key reads as
        // null.
        return if (prefs.contains(key)) {
            prefs.getBoolean(key, false)
        } else {
            null
        }
    }

    override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Boolean?): SharedPreferences.Editor {
        if (value == null) {
            // Null is stored as an absent key, matching readValue.
            editor.remove(key)
        } else {
            editor.putBoolean(key, value)
        }
        return editor
    }
}
