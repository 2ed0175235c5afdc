package app.delegates

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Stores objects as JSON
 */
class JsonPref<T: Any>(defaultValue: T, keyName: String? = null) : PreferenceDelegate<T>(defaultValue, keyName) {
    private var cachedValue: T? = null

    override fun readValue(prefs: SharedPreferences, key: String, defaultValue: T): T {
        if (cachedValue == null) {
            // When Gson().fromJson yields null, the default is returned without being cached, so the next
            // read calls it again.
            cachedValue = Gson().fromJson(prefs.getString(key, null), defaultValue::class.java) ?: return defaultValue
        }

        return cachedValue!!
    }

    override fun writeValue(editor: SharedPreferences.Editor, key: String, value: T): SharedPreferences.Editor {
        // The cache is updated before the editor is applied, so reads see the new value at once.
        cachedValue = value
        editor.putString(key, Gson().toJson(value))
        return editor
    }

    /**
     * Clear the cache
     */
    override fun reset() {
        // The next read goes back to the stored string.
        cachedValue = null
    }
}
