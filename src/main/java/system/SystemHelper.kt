package system

import android.content.Context
import app.delegates.ApplicationHolder

/**
 * The system settings a mini program sets through SystemModule: one int value per type, kept in
 * the app's preferences until reset.
 */
object SystemHelper {
    private const val PREFS = "system_params"

    private fun prefs() = ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun reset() {
        prefs().edit().clear().apply()
    }

    fun setParams(type: Int, value: Int) {
        prefs().edit().putInt(type.toString(), value).apply()
    }
}
