package device2

import app.device2.CyridexApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.websocket.ClientIDListener
import app.sensor.SensorClient

/**
 * This class collects the self cid.
 */
internal class SelfCidFlow {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectSelfCid(producerScope: ProducerScope<String>) {
        val selfCid = CyridexApi.getInstance().getClientID()
        // A null client ID is sent as an empty string, so collectors get a value before init.
        producerScope.trySend(selfCid ?: "")
        val initCallback = ClientIDListener { cid -> onSelfCidChanged(producerScope, cid) }
        // The listener is added before init, so an ID assigned during init is not missed.
        CyridexApi.getInstance().addClientIDListener(initCallback)
        // The sensor client's listeners go in before the link starts too, so a connect opens its tunnel.
        SensorClient.getInstance()
        CyridexApi.getInstance().init()
        /** The [producerScope] is waiting to be closed when it is no longer needed. */
        producerScope.awaitClose { InitCallbackUnsubscriber(initCallback).unsubscribe() }
    }

    /**
     * Re-reads the current ID and maps null to an empty string, as the first value does.
     */
    private fun onSelfCidChanged(producerScope: ProducerScope<String>, cid: String) {
        val selfCid = CyridexApi.getInstance().getClientID()
        producerScope.trySend(selfCid ?: "")
    }
}
