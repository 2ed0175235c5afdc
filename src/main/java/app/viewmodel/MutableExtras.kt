/*
 * Writable extras whose map starts as a copy of the entries of another ViewModelExtras.
 */
package app.viewmodel

@Suppress("UNCHECKED_CAST")
class MutableExtras(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras) : ViewModelExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        // A key that was never set gives null.
        return map[key] as? T
    }

    operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
