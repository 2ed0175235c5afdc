/*
 * Key that ties a subtype element to a base key, so lookups by either key can find it; safeCast
 * narrows found elements to E.
 */
package app.coroutine

@SinceKotlin("1.3")
public abstract class AbstractContextKey<
        B : CoroutineContext.ContextElement, E : B>(
    baseKey: CoroutineContext.ContextKey<B>,
    private val safeCast: (element: CoroutineContext.ContextElement) -> E?
) : CoroutineContext.ContextKey<E> {
    /**
     * Follows the chain of base keys to its root, so every key derived from one root shares one
     * topmostKey.
     */
    @Suppress("UNCHECKED_CAST")
    private val topmostKey: CoroutineContext.ContextKey<*> =
        if (baseKey is AbstractContextKey<*, *>)
            baseKey.topmostKey else baseKey as CoroutineContext.ContextKey<*>

    public fun isSubKeyOf(key: CoroutineContext.ContextKey<*>): Boolean =
        key === this || topmostKey === key

    /**
     * Returns null when safeCast rejects the element as not an E.
     */
    public fun tryCast(element: CoroutineContext.ContextElement): E? = safeCast(element)
}
