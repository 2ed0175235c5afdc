package app.delegates

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * A property delegate that reads and writes an object to SharedPreferences.
 * The object is parsed to a JSON string using Gson, so make sure to add
 * ProGuard rules accordingly.
 */
class JsonObjectPreference<T>(
	private val valueClass: Class<T>,
	defaultValue: T? = null,
	keyName: String? = null
) : PreferenceDelegate<T?>(defaultValue, keyName) {
	private var cache: T? = null

	override fun readValue(preferences: SharedPreferences, key: String, default: T?): T? {
		if (cache == null) {
			// Parsed only while cache is null, so a stored null value is parsed again on every
			// read.
			cache = Gson().fromJson(preferences.getString(key, null), valueClass)
		}
		return cache ?: default
	}

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: T?): SharedPreferences.Editor {
		cache = value
		if (value == null) {
			// Writing a null string removes the key from the preferences.
			editor.putString(key, null)
		} else {
			editor.putString(key, Gson().toJson(value) ?: return editor)
		}
		return editor
	}

	override fun reset() {
		cache = null
	}
}
