/*
 * Bridges EventBus TV account events into a channel. It registers a subscriber, asks the TV for
 * its account, and then holds the producer open until the consumer closes it.
 */
package device2

import android.util.Log
import com.selsarix.link.event.TVUserInfoEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import org.greenrobot.eventbus.EventBus
import cyridex.sender.DeviceSender

internal class RemoteUserFlowCollector {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectTvUserInfo(producerScope: ProducerScope<TVUserInfoEvent>) {
        val subscriber = TVUserInfoSubscriber(producerScope)
        // Registration comes before the request so that a reply arriving at once is not missed.
        EventBus.getDefault().register(subscriber)
        Log.d("IDeviceRepository", "send message get tv account: ")
        DeviceSender.sendGetTvAccount()
        // Unregistering on close stops events from reaching a closed channel.
        producerScope.awaitClose { TVUserInfoUnsubscriber(subscriber).unsubscribe() }
    }

}
