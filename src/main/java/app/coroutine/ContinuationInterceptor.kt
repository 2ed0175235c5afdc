/*
 * Context element that wraps continuations; its get and minusKey accept both its companion Key and
 * AbstractContextKey keys derived from it.
 */
package app.coroutine

@SinceKotlin("1.3")
public interface ContinuationInterceptor : CoroutineContext.ContextElement {
    /**
     * 继续拦截器类型
     */
    public companion object Key : CoroutineContext.ContextKey<ContinuationInterceptor>

    /**
     * 拦截并包装续体
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * An AbstractContextKey matches only if it is this element's key or has it as root, and the
     * cast succeeds; otherwise only the identical companion Key matches.
     */
    public override operator fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? {
        if (key is AbstractContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            return if (key.isSubKeyOf(this.key))
                key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (Key === key) this as E else null
    }

    /**
     * Leaves EmptyCoroutineContext only under the same match rules as get; any other key returns
     * this context unchanged.
     */
    public override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext {
        if (key is AbstractContextKey<*, *>) {
            return if (key.isSubKeyOf(this.key) && key.tryCast(this) != null)
                EmptyCoroutineContext
            else
                this
        }
        return if (Key === key) EmptyCoroutineContext else this
    }

    /**
     * 释放资源回收
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>) {
    }
}
