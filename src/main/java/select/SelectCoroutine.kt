package select

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

/**
 * One select over the caller's continuation: clauses run in the caller's context, the first one
 * that fires wins (the others are cancelled), and its block's result resumes the caller. The
 * caller returns getResult(): the result if it is already there, else COROUTINE_SUSPENDED.
 */
class SelectCoroutine<in R>(private val uCont: Continuation<R>) : SelectBuilder<R> {
    private val selected = AtomicBoolean(false)
    private val state = AtomicReference<Any?>(UNDECIDED)
    private val jobs = mutableListOf<Job>()
    private val scope = CoroutineScope(uCont.context)

    val isSelected: Boolean get() = selected.get()

    /** Claims the select for one clause; false when another clause already won. */
    fun trySelect(): Boolean {
        if (!selected.compareAndSet(false, true)) return false
        synchronized(jobs) { jobs.forEach { it.cancel() } }
        return true
    }

    /** Starts a clause's waiting in the caller's context; it is cancelled when another wins. */
    fun launchClause(wait: suspend () -> Unit) {
        val job = scope.launch { wait() }
        synchronized(jobs) {
            if (isSelected) job.cancel() else jobs.add(job)
        }
    }

    /** Runs the winning clause's block and hands its result to the caller. */
    fun <T> resumeSelected(block: suspend (T) -> R, value: T) {
        scope.launch {
            complete(runCatching { block(value) })
        }
    }

    fun handleException(e: Throwable) {
        if (trySelect()) complete(Result.failure(e))
    }

    @Suppress("UNCHECKED_CAST")
    fun getResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        val result = state.get() as Result<Any?>
        return result.getOrThrow()
    }

    private fun complete(result: Result<R>) {
        if (state.compareAndSet(UNDECIDED, result)) return
        if (state.compareAndSet(SUSPENDED, RESUMED)) uCont.intercepted().resumeWith(result)
    }

    override fun OnTimeoutScope.onTimeoutClause(block: suspend () -> R) {
        registerOnTimeout(this@SelectCoroutine, block)
    }

    override fun <Q> FlowSelectScope<out Q>.onFlow(block: suspend (Q) -> R) {
        registerFlow(this@SelectCoroutine, block)
    }

    override fun <P, Q> ChannelSelectScope<in P, out Q>.onChannel(param: P, block: suspend (Q) -> R) {
        registerChannel(this@SelectCoroutine, param, block)
    }

    override fun onTimeout(timeMillis: Long, block: suspend () -> R) {
        launchClause {
            delay(timeMillis)
            if (trySelect()) resumeSelected<Unit>({ block() }, Unit)
        }
    }

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
        val RESUMED = Any()
    }
}
