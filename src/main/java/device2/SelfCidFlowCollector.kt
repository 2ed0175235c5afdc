/*
 * Suspends the caller until the agreePrivacy preference, read through spFlow with a boolean
 * reader, first reports true. The collector passed in receives no value here.
 */
package device2

import com.selsarix.sdk.ccutil.spFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SelfCidFlowCollector(
    private val outerThis: DeviceRepositoryImpl
) {
    suspend operator fun invoke(value: FlowCollector<String>) {
        // 等待用户同意隐私协议
        outerThis._smartLifeSp.spFlow("agreePrivacy", PreferenceBooleanReader()::read).first { it }
    }
}
