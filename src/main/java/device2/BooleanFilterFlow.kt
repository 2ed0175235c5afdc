/*
 * Wraps a Boolean flow so that collecting it delivers only true values, via
 * BooleanFilterCollector.
 */
package device2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterFlow(
    private val sourceFlow: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(BooleanFilterCollector(collector))
    }
}
