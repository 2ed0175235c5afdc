package app.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference property delegate
 * Will read/write shared preferences using property name as a default key (can be overridden).
 *
 * @param defaultValue - value used when the preference is missing
 * @param key - optional preference key, if doesn't match property name
 *
 */
abstract class PreferenceDelegate<T>(
    private val defaultValue: T,
    private val key: String? = null
) : ReadWriteProperty<PrefsStore, T> {

    /**
     * The key falls back to the property name, so renaming the property changes the stored key
     * unless key is set.
     */
    override fun getValue(thisRef: PrefsStore, property: KProperty<*>): T {
        val prefs = thisRef.prefs
        return readValue(prefs, key ?: property.name, defaultValue)
    }

    override fun setValue(thisRef: PrefsStore, property: KProperty<*>, value: T) {
        val editor = thisRef.editor
        // Goes through the store's single shared editor, so apply() also applies any other changes
        // already staged on it.
        writeValue(editor, key ?: property.name, value).apply()
    }

    abstract fun reset()
    abstract fun readValue(sp: SharedPreferences, key: String, def: T): T
    abstract fun writeValue(edit: SharedPreferences.Editor, key: String, value: T): SharedPreferences.Editor
}
