/*
 * A lambda that maps a SelsarixUserInfo to its open_id field.
 */
package device2

import com.selsarix.network.data.account.SelsarixUserInfo

val OpenIdSelector = { userInfo: SelsarixUserInfo ->
    userInfo.open_id
}
