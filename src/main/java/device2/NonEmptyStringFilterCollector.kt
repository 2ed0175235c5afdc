/*
 * Passes strings on only when they contain a non-whitespace character, so empty and blank ones are
 * dropped.
 */
package device2

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyStringFilterCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (!value.isBlank()) {
            collector.emit(value)
        }
    }
}
