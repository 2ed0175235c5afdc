/*
 * Maps each upstream string to its three-character prefix by collecting it through
 * PhonePrefixMapCollector, starting anew on every collect call.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhonePrefixMapFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhonePrefixMapCollector(collector))
    }
}
