/*
 * Forwards a string only when PhoneNumberVerifyViewModel.isPhoneValid returns true for it with the
 * held model, which is the same check PhoneNumberFilterCollector uses.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PhoneValidFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: PhoneNumberVerifyViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (PhoneNumberVerifyViewModel.isPhoneValid(model,(value as String))) {
            collector.emit(value)
        }
    }
}
