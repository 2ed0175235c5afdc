/*
 * addListener takes the activity's layout flow from the wrapped tracker and launches a coroutine,
 * dispatched on the given executor, that passes each value to the consumer. The resulting Job is
 * stored in a map keyed by consumer, guarded by a lock, and removeListener cancels and removes it.
 * windowLayoutInfo passes straight through to the wrapped tracker.
 */
package app.window

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Wraps a [WindowInfoTracker] so that window layout changes can be received
 * through a [Consumer] on a given [Executor].
 */
class WindowInfoTrackerAdapter(private val tracker: WindowInfoTracker) : WindowInfoTracker {

    private val lock = ReentrantLock()
    /**
     * Keyed by consumer equality, so there is at most one running collection per consumer.
     */
    private val listeners = mutableMapOf<Consumer<*>, Job>()

    private fun <T> startCollecting(
        executor: Executor,
        consumer: Consumer<T>,
        flow: Flow<T>
    ) {
        lock.withLock {
            // A consumer already present is ignored, even with another activity or executor, so
            // the first registration wins.
            if (listeners[consumer] == null) {
                // Each listener gets its own parentless scope; the only way to stop its collection
                // is removeListener.
                val scope = CoroutineScope(executor.asCoroutineDispatcher())
                listeners[consumer] = scope.launch {
                    flow.collect { consumer.accept(it) }
                }
            }
        }
    }

    private fun stopCollecting(consumer: Consumer<*>) {
        lock.withLock {
            // Removing an unknown consumer does nothing.
            listeners[consumer]?.cancel()
            listeners.remove(consumer)
        }
    }

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }

    fun addListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        startCollecting(
            executor = executor,
            consumer = consumer,
            flow = tracker.windowLayoutInfo(activity)
        )
    }

    fun removeListener(consumer: Consumer<WindowLayoutInfo>) {
        stopCollecting(consumer)
    }

}
