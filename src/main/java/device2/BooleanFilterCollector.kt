/*
 * Forwards a value to the wrapped collector only when it casts to Boolean true.
 */
package device2

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
