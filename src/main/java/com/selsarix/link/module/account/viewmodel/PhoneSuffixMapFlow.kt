/*
 * Maps each upstream string to its tail after index 7 by collecting it through a new
 * PhoneSuffixMapCollector on every collect call.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneSuffixMapFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneSuffixMapCollector(collector))
    }
}
