/*
 * Merges the TV's user info, this app's user info and the selected device into one sync state. The
 * state is recomputed whenever any of the three flows emits, and the latest value is shared as a
 * StateFlow.
 */
package account

import android.util.Log
import device2.DeviceRepository2
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AccountSyncRepositoryImpl @Inject constructor(
    private val deviceRepo: DeviceRepository2,
    private val accountRepo: AccountRepository
) : AccountSyncRepository {

    companion object {
        private const val TAG = "IAccountSyncRepository"
    }

    /**
     * combine emits only after all three flows have emitted once, so the starting value 0 (NONE)
     * stands until then. For example, a valid device on another account, with the TV logged out
     * and our access_token set, gives KEEP.
     */
    override val syncType: Flow<@AccountSyncRepository.SyncType Int> = combine(
        deviceRepo.observeTvUserInfo(),
        accountRepo.observeUserInfo(),
        deviceRepo.observeSelectedDevice()
    ) { tvUser, self, device ->
        Log.d(TAG, "tvUser: $tvUser")
        Log.d(TAG, "self: $self")
        Log.d(TAG, "device: $device")
        // Only a valid device on another account whose login state differs from ours needs syncing
        if (device.sameAccount || !device.valid) AccountSyncRepository.SyncType.NONE
        else if (tvUser.isLogin() == !self.access_token.isNullOrBlank()) AccountSyncRepository.SyncType.NONE
        else if (!self.access_token.isNullOrBlank()) AccountSyncRepository.SyncType.KEEP
        else {
            // This is reached only when the TV is logged in and we hold no token. Any type string
            // other than mobile or qq gives OTHER.
            when (tvUser.type) {
                "mobile" -> AccountSyncRepository.SyncType.MOBILE
                "qq" -> AccountSyncRepository.SyncType.QQ
                else -> AccountSyncRepository.SyncType.OTHER
            }
        }
    }.stateIn(GlobalScope, SharingStarted.WhileSubscribed(), 0)
}
