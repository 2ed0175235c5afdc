/*
 * Collects select clauses as deferred lambdas, then runs them in doSelect against a
 * SelectCoroutine that wraps the caller's continuation. The builder methods only queue
 * registrations, so they must be called before doSelect. Clauses added afterwards are never
 * registered.
 */
package select

import kotlin.coroutines.Continuation

class SelectBuilderImpl<in R>constructor(
    uCont: Continuation<R>
) : SelectBuilder<R> {

    val continuation: SelectCoroutine<R>
    val clauses: ArrayList<() -> Unit>

    init {
        continuation = SelectCoroutine<R>(uCont)
        clauses = ArrayList<() -> Unit>()
    }

    fun doSelect(): Any? {
        // Registration is skipped when a clause has already been selected. The list is shuffled so
        // that declaration order gives no clause priority.
        if (!continuation.isSelected) {
            try {
                // Shuffle registered clauses
                clauses.shuffle()
                // Register
                for (clause in clauses) clause()
            } catch (e: Throwable) {
                // If registration fails, hand the exception to the select instance
                continuation.handleException(e)
            }
        }
        // Wait for result
        return continuation.getResult()
    }

    fun resumeWithException(e: Throwable) {
        // If exception happens during registration
        continuation.handleException(e)
    }

    override fun OnTimeoutScope.onTimeoutClause(block: suspend () -> R) {
        // Queued only; the timeout scope registers the clause when doSelect runs the lambda.
        clauses += { registerOnTimeout(continuation, block) }
    }

    override fun <Q> FlowSelectScope<out Q>.onFlow(block: suspend (Q) -> R) {
        clauses += { registerFlow(continuation, block) }
    }

    override fun <P, Q> ChannelSelectScope<in P, out Q>.onChannel(param: P, block: suspend (Q) -> R) {
        clauses  += { registerChannel(continuation, param, block) }
    }

    override fun onTimeout(timeMillis:Long, block: suspend () -> R) {
        clauses +=  { continuation.onTimeout(timeMillis, block) }
    }
}
