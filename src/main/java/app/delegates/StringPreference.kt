package app.delegates

import android.content.SharedPreferences

/**
 * A property delegate that reads and writes a value to SharedPreferences.
 * Calling clear() on the shared preferences will reset the value.
 */
class StringPreference(
	defaultValue: String = "",
	keyName: String? = null
) : PreferenceDelegate<String>(defaultValue, keyName) {
	override fun readValue(preferences: SharedPreferences, key: String, default: String) =
		preferences.getString(key, default) ?: default

	/**
	 * No cache is kept, so there is nothing to reset.
	 */
	override fun reset() = Unit

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: String) =
		editor.putString(key, value)
}
