/*
 * Wraps one named SharedPreferences file. The file and a single shared editor are both created
 * lazily, and the editor comes from prefs. The put helpers and remove write through that editor
 * and apply at once. clearAll first runs the onInit hook and then clears the whole file.
 */
package app.delegates

import android.content.Context
import android.content.SharedPreferences


abstract class PrefsStore(prefFileName: String) {
    /**
     * Lazy, so ApplicationHolder's context is needed only on first access and not at construction.
     */
    val prefs by lazy(PrefsSupplier(prefFileName))
    /**
     * One editor is reused for every write, so changes staged by any caller go out with the next
     * apply.
     */
    val editor by lazy(EditorSupplier())

    open fun onInit() {}

    fun clearAll() {
        onInit()
        editor.clear().apply()
    }

    private class PrefsSupplier(private val prefFileName: String) : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            return ApplicationHolder.getContext().getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        }
    }

    private inner class EditorSupplier : () -> SharedPreferences.Editor {
        override fun invoke(): SharedPreferences.Editor {
            return prefs.edit()
        }
    }

    fun putString(key: String, value: String) {
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value)
        editor.apply()
    }

    fun getFloat(key: String, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun remove(key: String) {
        editor.remove(key).apply()
    }

    /**
     * Applies the editor passed in, which need not be this store's editor, after block has run on
     * it.
     */
    fun edit(editor: SharedPreferences.Editor, block: SharedPreferences.Editor.() -> Unit) {
        editor.block()
        editor.apply()
    }
}
