package app.delegates

import android.content.SharedPreferences

/**
 * A property delegate that reads and writes a value to SharedPreferences.
 * Calling clear() on the shared preferences will reset the value.
 */
class StringSetPreference(
	defaultValue: Set<String> = setOf(),
	keyName: String? = null
) : PreferenceDelegate<Set<String>>(defaultValue, keyName) {
	override fun readValue(preferences: SharedPreferences, key: String, default: Set<String>) =
		preferences.getStringSet(key, default) ?: default

	/**
	 * No cache is kept, so reset has nothing to clear.
	 */
	override fun reset() = Unit

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Set<String>) =
		editor.putStringSet(key, value)
}
