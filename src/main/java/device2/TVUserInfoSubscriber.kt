/*
 * Relays each TV user info event from EventBus into the given producer channel.
 */
package device2

import com.selsarix.link.event.TVUserInfoEvent
import kotlinx.coroutines.channels.ProducerScope
import org.greenrobot.eventbus.Subscribe

internal class TVUserInfoSubscriber(private val producerScope: ProducerScope<TVUserInfoEvent>) {
    @Subscribe
    fun onEvent(tvUserInfo: TVUserInfoEvent) {
        // The trySend result is ignored, so an event that cannot be sent is dropped.
        producerScope.trySend(tvUserInfo)
    }

}
