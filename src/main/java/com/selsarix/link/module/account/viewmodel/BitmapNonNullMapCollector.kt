/*
 * Maps each upstream value to true when it is a non-null Bitmap and false when it is null; any
 * other type makes the cast throw.
 */
package com.selsarix.link.module.account.viewmodel

import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector

// Emits whether a bitmap is present.
class BitmapNonNullMapCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as Bitmap?) != null)
    }
}
