/*
 * Passes a string downstream only when PhoneNumberVerifyViewModel.isPhoneValid accepts it for the
 * held model; the collector drops a rejected value without any signal.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: PhoneNumberVerifyViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (PhoneNumberVerifyViewModel.isPhoneValid(model,(value as String))) {
            collector.emit(value)
        }
    }
}
