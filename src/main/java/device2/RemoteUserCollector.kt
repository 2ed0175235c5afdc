/*
 * Produces TV user info events into a flow channel. A subscriber is registered on the default
 * EventBus before the account request is sent, so replies arriving right away are still caught.
 * The subscriber is unregistered when the channel closes.
 */
package device2

import android.util.Log
import com.selsarix.link.event.TVUserInfoEvent
import cyridex.sender.DeviceSender
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import org.greenrobot.eventbus.EventBus

class RemoteUserCollector {
    suspend operator fun ProducerScope<TVUserInfoEvent>.invoke() {
        val subscriber = TVUserInfoSubscriber(this)

        EventBus.getDefault().register(subscriber)

        Log.d("IDeviceRepository", "send message get tv account: ")
        DeviceSender.sendGetTVAccount()

        awaitClose { TVUserInfoUnsubscriber(subscriber).unsubscribe() }
    }
}
