/*
 * Boolean preference whose value is used up when read. A stored value that differs from the
 * default is returned once, and the default is written back. Reads and writes otherwise use
 * getBoolean and putBoolean, as the plain Boolean preference does.
 */
package app.delegates

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Stores booleans
 */
class CachedBooleanPref(private val defaultValue: Boolean = false, keyName: String? = null) :
    PreferenceDelegate<Boolean>(defaultValue, keyName) {

    // returns the stored value and writes the default back when they differ
    override fun getValue(thisRef: PrefsStore, property: KProperty<*>): Boolean =
        (super.getValue(thisRef, property) as Boolean).also {
            // Example with default false and stored true: the read returns true and calls setValue
            // with false. The next read returns false and writes nothing.
            if (it != defaultValue) {
                setValue(thisRef, property, defaultValue)
            }
        }


    override fun reset() {
    }

    override fun readValue(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun writeValue(editor: SharedPreferences.Editor, key: String, value: Boolean): SharedPreferences.Editor {
        return editor.putBoolean(key, value)
    }
}
