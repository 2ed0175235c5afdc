/*
 * Emits the first three characters of each string, so "13812345678" gives "138"; a shorter string
 * throws.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PhonePrefixMapCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as String).substring(0, 3) as T)
    }
}
