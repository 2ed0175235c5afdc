/*
 * Unregisters the given subscriber instance from the default EventBus.
 */
package device2

import org.greenrobot.eventbus.EventBus

internal class TVUserInfoUnsubscriber(val subscriber: TVUserInfoSubscriber) {
    fun unsubscribe() { EventBus.getDefault().unregister(subscriber) }
}
