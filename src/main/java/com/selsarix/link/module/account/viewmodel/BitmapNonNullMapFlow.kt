/*
 * Wraps an upstream flow so that each collect call passes every item through
 * BitmapNonNullMapCollector, which gives one presence flag per item.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BitmapNonNullMapFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BitmapNonNullMapCollector<Any?>(collector))
    }
}
