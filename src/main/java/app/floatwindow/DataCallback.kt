/*
 * Generic single-method callback that hands one value of type T to its receiver.
 */
package app.floatwindow

interface DataCallback<T> {
    fun accept(data: T)
}
