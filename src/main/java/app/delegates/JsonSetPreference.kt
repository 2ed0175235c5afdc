package app.delegates

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * A property delegate that reads and writes a set of objects to SharedPreferences.
 * Objects are parsed to a JSON string using Gson, so make sure to add
 * ProGuard rules accordingly.
 */
class JsonSetPreference<T : Any>(
	private val elementClass: KClass<T>,
	defaultValue: Set<T> = setOf(),
	keyName: String? = null
) : PreferenceDelegate<Set<T>>(defaultValue, keyName) {
	/**
	 * Null means not loaded; reset() clears it so the next read parses the stored JSON again.
	 */
	private var cache: Set<T>? = null

	override fun readValue(preferences: SharedPreferences, key: String, default: Set<T>): Set<T> {
		if (cache == null) {
			// javaObjectType boxes primitive element classes such as Int::class for the HashSet
			// type.
			val type = TypeToken.getParameterized(HashSet::class.java, elementClass.javaObjectType).type
			cache = Gson().fromJson(preferences.getString(key, null), type)
		}
		return cache ?: default
	}

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Set<T>): SharedPreferences.Editor {
		// Later reads return this value without parsing the stored string.
		cache = value
		editor.putString(key, Gson().toJson(value))
		return editor
	}

	override fun reset() {
		cache = null
	}
}
