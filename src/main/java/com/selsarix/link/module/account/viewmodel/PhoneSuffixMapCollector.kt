/*
 * Emits everything from index 7 onward, so "13812345678" yields "5678" and a seven-character
 * string yields an empty string.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PhoneSuffixMapCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as String).substring(7) as T)
    }
}
