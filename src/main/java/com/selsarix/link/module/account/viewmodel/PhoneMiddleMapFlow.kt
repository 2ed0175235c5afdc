/*
 * Maps each upstream string to its four-character middle slice by collecting it through
 * PhoneMiddleMapCollector, starting anew on every collect call.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneMiddleMapFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneMiddleMapCollector(collector))
    }
}
