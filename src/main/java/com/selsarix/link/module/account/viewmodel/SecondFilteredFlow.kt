/*
 * Wraps an upstream flow so each collection passes values through SecondFilteredFlowCollector,
 * forwarding only strings the view model's isPhoneValid accepts.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondFilteredFlow<T>(
    private val upstream: Flow<T>,
    private val model: PhoneNumberVerifyViewModel
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SecondFilteredFlowCollector(collector, model))
    }
}
