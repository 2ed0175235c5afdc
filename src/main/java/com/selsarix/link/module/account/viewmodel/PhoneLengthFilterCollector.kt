/*
 * Forwards only strings of exactly four characters and silently drops the rest, so "1234" passes
 * and "12345" does not.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PhoneLengthFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as String).length == 4) {
            collector.emit(value)
        }
    }
}
