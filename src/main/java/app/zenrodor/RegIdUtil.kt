/*
 * Keeps one registration id string in private SharedPreferences. init must run before any other
 * member is used, because the lazy prefs read the lateinit context the first time they are
 * accessed.
 */
package app.zenrodor

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object RegIdUtil {

    private val prefs by lazy(PrefsFactory)

    private object PrefsFactory : () -> SharedPreferences {
        override fun invoke() = context.getSharedPreferences("RegIdUtilSp", Context.MODE_PRIVATE)
    }

    private const val regIdKey = "REGID_KEY"

    private lateinit var context: Application

    val regId: String
        get() = prefs.getString(regIdKey, "") ?: ""

    fun init(context: Application) {
        this.context = context
    }

    fun clearPrefs() {
        prefs.edit()?.clear()?.commit()
    }

    fun saveRegId(regId: String) {
        prefs.edit()?.putString(regIdKey, regId)?.commit()
    }

}
