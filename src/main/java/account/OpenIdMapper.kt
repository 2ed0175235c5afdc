/*
 * Singleton function that extracts a user's open_id as a String.
 */
package account

import com.selsarix.network.data.account.SelsarixUserInfo

object OpenIdMapper : Function1<SelsarixUserInfo, String> {
    override fun invoke(it: SelsarixUserInfo): String {
        return it.open_id
    }
}
