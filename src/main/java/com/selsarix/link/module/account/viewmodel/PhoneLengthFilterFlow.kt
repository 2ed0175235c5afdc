/*
 * Limits an upstream string flow to four-character values by collecting it through a new
 * PhoneLengthFilterCollector on every collect call.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneLengthFilterFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneLengthFilterCollector(collector))
    }
}
