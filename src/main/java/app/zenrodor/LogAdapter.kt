/*
 * Forwards j_2 log calls to Logcat, also logging any throwable at error level.
 */
package app.zenrodor

import android.util.Log
import zo.j_2

internal class LogAdapter : j_2 {

    override fun log(tag: String?, msg: String?) {
        Log.d(tag, "$msg")
    }

    override fun a(tag: String?, msg: String?, e: Throwable?) {
        Log.d(tag, "$msg")
        if (e != null) Log.e(tag, "$e")
    }

}
