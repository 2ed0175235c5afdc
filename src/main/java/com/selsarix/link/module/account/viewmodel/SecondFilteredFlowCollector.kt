package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SecondFilteredFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: PhoneNumberVerifyViewModel
) : FlowCollector<T> {
    /**
     * Values must be Strings at runtime; any other type throws ClassCastException at this cast.
     */
    override suspend fun emit(value: T) {
        // Only values the view model accepts are passed downstream
        if (model.isPhoneValid(value as String)) {
            collector.emit(value)
        }

    }
}
