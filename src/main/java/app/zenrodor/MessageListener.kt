package app.zenrodor

import android.util.Log
import zo.i_2

/**
 * Pass-through messages of the push channel; they are only logged.
 */
internal class MessageListener : i_2 {
    override fun a(message: String?) {
        Log.d("ZenroDor-MessageListener", "message: $message")
    }
}
