/*
 * Lets code without coroutines consume a flow: startObserve collects it on GlobalScope and hands
 * each value to the callback on the main dispatcher, getValue blocks the calling thread until the
 * first value, and stop cancels the observation.
 */
package app.flow

import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.coroutines.GlobalScope as AppScope
import kotlinx.coroutines.Job as CoroutineTask
import kotlinx.coroutines.flow.Flow as IoDispatcher
import kotlinx.coroutines.flow.first as awaitValue
import kotlinx.coroutines.launch as launchTask
import kotlinx.coroutines.runBlocking as blockOn
import kotlinx.coroutines.withContext as runOn

class JavaFlow<T>(private val flow: IoDispatcher<T>) {
    private var job: CoroutineTask? = null

    /**
     * A second call replaces job, so stop then cancels only the newest collection.
     */
    fun startObserve(callback: Callback<T>): JavaFlow<T> = this.also {
        AppScope.launchTask {
            flow.collect {
                runOn(CoroutineDispatchers.Main) {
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
