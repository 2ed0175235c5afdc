/*
 * Keeps only the upstream strings that the given view model's phone check accepts, and creates a
 * PhoneNumberFilterCollector on each collect call to do so.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFilterFlow(
    private val upstream: Flow<String>,
    private val model: PhoneNumberVerifyViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneNumberFilterCollector(collector, model))
    }
}
