/*
 * Keeps only the upstream strings that pass the model's phone validity check, and creates a
 * PhoneValidFilterCollector on each collect call so that every collection filters on its own.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneValidFilterFlow(
    private val upstream: Flow<String>,
    private val model: PhoneNumberVerifyViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneValidFilterCollector(collector, model))
    }
}
