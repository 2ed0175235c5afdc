package app.delegates

import android.content.SharedPreferences

/**
 * A property delegate that reads and writes a value to SharedPreferences.
 * Calling clear() on the shared preferences will reset the value.
 */
class IntPreference(
	defaultValue: Int = 0,
	keyName: String? = null
) : PreferenceDelegate<Int>(defaultValue, keyName) {
	override fun readValue(preferences: SharedPreferences, key: String, default: Int) =
		preferences.getInt(key, default)

	/**
	 * No cache is kept, so every read goes to preferences and there is nothing to reset.
	 */
	override fun reset() = Unit

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Int) =
		editor.putInt(key, value)
}
