package app.coroutine

/**
 * An indexed set of context elements, each found by its key.
 */
@SinceKotlin("1.3")
public interface CoroutineContext {
    public operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    /** This context without the element of the given key. */
    public fun minusKey(key: ContextKey<*>): CoroutineContext

    public interface ContextKey<E : ContextElement>

    /** An element is itself a context holding just that element. */
    public interface ContextElement : CoroutineContext {
        public val key: ContextKey<*>

        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : ContextElement> get(key: ContextKey<E>): E? =
            if (this.key == key) this as E else null

        public override fun minusKey(key: ContextKey<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }
}

/** The context without elements. */
@SinceKotlin("1.3")
public object EmptyCoroutineContext : CoroutineContext {
    public override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? = null

    public override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext = this
}
