package app.delegates

import android.content.SharedPreferences

/**
 * A property delegate that reads and writes a value to SharedPreferences.
 * Calling clear() on the shared preferences will reset the value.
 */
class LongPreference(
	defaultValue: Long = 0L,
	keyName: String? = null
) : PreferenceDelegate<Long>(defaultValue, keyName) {
	override fun readValue(preferences: SharedPreferences, key: String, default: Long) =
		preferences.getLong(key, default)

	/**
	 * Values are read straight from preferences each time, so reset has nothing to clear.
	 */
	override fun reset() = Unit

	override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Long) =
		editor.putLong(key, value)
}
