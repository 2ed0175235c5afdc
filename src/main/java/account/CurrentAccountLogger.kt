/*
 * Logs the given account's string form at debug level under the IAccountRepository tag.
 */
package account

import android.util.Log
import com.selsarix.network.data.account.SelsarixUserInfo

suspend fun CurrentAccountLogger (accountInfo :SelsarixUserInfo):Unit{
    Log.d("IAccountRepository", "current account: " + accountInfo)
}
