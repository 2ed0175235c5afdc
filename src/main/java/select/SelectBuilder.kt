package select

/**
 * The clauses a select can wait on: a timeout scope's clause, a flow's next value, a channel
 * exchange, or a plain timeout. The first clause to fire picks the select's result.
 */
interface SelectBuilder<in R> {
    fun OnTimeoutScope.onTimeoutClause(block: suspend () -> R)

    fun <Q> FlowSelectScope<out Q>.onFlow(block: suspend (Q) -> R)

    fun <P, Q> ChannelSelectScope<in P, out Q>.onChannel(param: P, block: suspend (Q) -> R)

    fun onTimeout(timeMillis: Long, block: suspend () -> R)
}

/** A source that fires a select after its own timeout. */
interface OnTimeoutScope {
    fun <R> registerOnTimeout(select: SelectCoroutine<R>, block: suspend () -> R)
}

/** A source that fires a select with its next value. */
interface FlowSelectScope<out Q> {
    fun <R> registerFlow(select: SelectCoroutine<R>, block: suspend (Q) -> R)
}

/** A source that fires a select with the answer to the given parameter. */
interface ChannelSelectScope<in P, out Q> {
    fun <R> registerChannel(select: SelectCoroutine<R>, param: P, block: suspend (Q) -> R)
}
