/*
 * Typed key-value extras handed to initializers. EmptyExtras answers null for every key.
 */
package app.viewmodel

abstract class ViewModelExtras {
    abstract operator fun <T> get(key: Key<T>): T?

    internal val map = mutableMapOf<Key<*>, Any?>()

    interface Key<T>

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
