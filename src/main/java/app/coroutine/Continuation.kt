/*
 * Callback that receives a suspended computation's result along with its context.
 */
package app.coroutine

@SinceKotlin("1.3")
public interface Continuation<in T> {
    /**
     * 回调上下文
     */
    public val context: CoroutineContext

    /**
     * 以结果恢复协程执行
     */
    public fun resumeWith(result: Result<T>)
}
