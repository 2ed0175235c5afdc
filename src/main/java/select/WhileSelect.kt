/*
 * Repeats a select until the chosen clause returns false. Each round builds a fresh
 * SelectCoroutine, routes builder exceptions to handleException, and uses getResult as the loop
 * condition or suspension point.
 */
package select

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    while (suspendCoroutineUninterceptedOrReturn { cont: Continuation<Boolean> ->
            val b = SelectCoroutine<Boolean>(cont)
            try {
                builder(b)
            } catch (e: Throwable) {
                b.handleException(e)
            }
            b.getResult()
        }) {
    }

}
