/*
 * A fixed coroutine stack frame that links to a caller frame and reports one given element.
 */
package app.ref

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class CoroutineTraceFrame(
    override val callerFrame: CoroutineStackFrame?,
    private val stackTraceElement: StackTraceElement
) : CoroutineStackFrame {
    override fun getStackTraceElement(): StackTraceElement = stackTraceElement
}
