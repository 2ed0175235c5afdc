package app.flow

import concurrent.AppScope
import concurrent.CoroutineDispatchers
import concurrent.CoroutineTask
import concurrent.blockOn
import concurrent.launchTask
import concurrent.runOn
import stream.IoDispatcher
import stream.awaitValue
import stream.collectEach

class JavaFlow<T>(private val flow: IoDispatcher<T>) {
    private var job: CoroutineTask? = null

    /**
     * Collects on AppScope and delivers each value on the main dispatcher.
     */
    fun startObserve(callback: Callback<T>): JavaFlow<T> = this.also {
        // Only the latest job is kept, so stop cancels that one.
        AppScope.launchTask {
            flow.collectEach {
                runOn(CoroutineDispatchers.main) {
                    callback.onValue(it)
                }
            }
        }.also { j -> job = j }
    }

    @Throws(InterruptedException::class)
    fun getValue(): T = blockOn { flow.awaitValue() }

    fun stop(): JavaFlow<T> = this.also {
        job?.cancel()
    }

    interface Callback<T> {
        fun onValue(value: T)
    }
}
