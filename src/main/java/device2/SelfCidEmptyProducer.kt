/*
 * Offers an empty string to the producer without suspending, and a failed send is not retried.
 */
package device2

import kotlinx.coroutines.channels.ProducerScope

class SelfCidEmptyProducer() {
    suspend operator fun invoke(value: ProducerScope<String>) {
        value.trySend("")
    }
}
