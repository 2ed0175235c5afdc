/*
 * Emits the characters at indices 3 to 6, so "13812345678" becomes "1234"; a string shorter than
 * seven characters throws.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PhoneMiddleMapCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as String).substring(3, 7) as T)
    }
}
