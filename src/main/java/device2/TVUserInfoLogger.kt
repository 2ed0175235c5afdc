/*
 * Writes each TV user info event to the debug log under the repository's tag.
 */
package device2

import android.util.Log
import com.selsarix.link.event.TVUserInfoEvent

internal class TVUserInfoLogger {
    fun logTvUserInfo(tvUserInfo: TVUserInfoEvent) {
        Log.d("IDeviceRepository", "TVUserInfo: $tvUserInfo")
    }
}
