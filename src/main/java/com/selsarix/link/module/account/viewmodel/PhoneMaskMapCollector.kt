package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Hides the characters at positions 3..6 of the phone number behind asterisks.
class PhoneMaskMapCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The string needs at least 7 characters. "12345678901" becomes "123****8901", keeping its
        // length.
        collector.emit((value as String).replaceRange(3, 7, "****"))
    }
}
