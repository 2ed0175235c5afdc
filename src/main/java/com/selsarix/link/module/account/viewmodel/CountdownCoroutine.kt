package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CountdownCoroutine {
    /**
     * When not started, emits 60 once and returns, so the display shows the full count.
     */
    suspend fun emitCountdown(collector: FlowCollector<Int>, isStart: Boolean) {
        if (!isStart) {
            collector.emit(60)
            return
        }

        // Emits the seconds left from 60 down to 0, one per second
        for (time in 60 downTo 0) {
            collector.emit(time)
            // The delay follows each emit, so collection ends one second after 0 is shown.
            delay(1000)
        }
    }

}
