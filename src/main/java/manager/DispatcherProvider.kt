package manager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers of the camera screens' coroutines. */
object DispatcherProvider {
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
