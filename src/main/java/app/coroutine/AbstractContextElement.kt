/*
 * Base for context elements that keep their key as a constructor property.
 */
package app.coroutine

@SinceKotlin("1.3")
public abstract class AbstractContextElement(
    public override val key: CoroutineContext.ContextKey<*>
) : CoroutineContext.ContextElement
