package app.delegates

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

/**
 * A property delegate that reads and writes a list of objects to SharedPreferences.
 * Objects are parsed to a JSON string using Gson, so make sure to add
 * ProGuard rules accordingly.
 */
class JsonListPreference<T>(
	private val elementClass: Class<T>,
	defaultValue: List<T> = listOf(),
	keyName: String? = null
) : PreferenceDelegate<List<T>>(defaultValue, keyName) {
	private var cache: List<T>? = null

	override fun readValue(preferences: SharedPreferences, key: String, default: List<T>): List<T> {
		if (cache == null) {
			val type = TypeToken.getParameterized(List::class.java, elementClass).type
			cache = Gson().fromJson(preferences.getString(key, null), type)
		}
		// A null parse leaves cache null, so default is returned and the next read parses again.
		return cache ?: default
	}

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: List<T>): SharedPreferences.Editor {
		cache = value
		// If toJson yields null, nothing is put, but the cache already holds value.
		editor.putString(key, Gson().toJson(value) ?: return editor)
		return editor
	}

	override fun reset() {
		cache = null
	}
}
