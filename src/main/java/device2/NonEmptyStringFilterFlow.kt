/*
 * Wraps a string flow so collectors receive only non-blank values, filtered by
 * NonEmptyStringFilterCollector.
 */
package device2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyStringFilterFlow(
    private val sourceFlow: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        sourceFlow.collect(NonEmptyStringFilterCollector(collector))
    }
}
