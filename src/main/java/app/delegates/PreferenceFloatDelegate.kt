package app.delegates

import android.content.SharedPreferences

/**
 * Preference property delegate for Float
 *
 * @param defaultValue - value used when the preference is missing
 * @param key - optional preference key, if doesn't match property name
 *
 */
class PreferenceFloatDelegate(defaultValue: Float = 0f, key: String? = null) :
    PreferenceDelegate<Float>(defaultValue, key) {

    /**
     * Does nothing; a stored value stays until written again or the store is cleared.
     */
    override fun reset() {

    }

    /**
     * def is returned when the key is absent.
     */
    override fun readValue(sp: SharedPreferences, key: String, def: Float): Float {
        return sp.getFloat(key, def)
    }

    override fun writeValue(edit: SharedPreferences.Editor, key: String, value: Float): SharedPreferences.Editor {
        return edit.putFloat(key, value)
    }
}
