/*
 * Registers this device with the server for a cid and user, sending the unique device id, the
 * user's open id and nick name.
 */
package device2

import com.selsarix.link.network.HttpResult
import com.selsarix.link.network.api.CyriDexServerApi
import com.selsarix.network.data.account.SelsarixUserInfo

class RegisterDeviceRequest {

    suspend fun registerWithData(cid: String, userInfo: SelsarixUserInfo): Result<HttpResult<Any>> {
        // A missing open id or nick name is sent as an empty string.
        val openId = userInfo.open_id.orEmpty()
        val userName = userInfo.nick_name.orEmpty()
        return httpAPI().registerDevice(
            CyriDexServerApi.DeviceRegisterRequestData(
                DeviceIdUtil.uniqueDid,
                cid,
                openId,
                CyriDexServerApi.DeviceRegisterRequestExtra(userName)
            )
        )
    }
}
