package device2

import account.AccountRepository
import app.delegates.ApplicationHolder
import com.selsarix.link.network.api.CyriDexServerApi
import dagger.hilt.android.EntryPointAccessors

/**
 * Each value is resolved from the Hilt graph on first read, so ApplicationHolder must already hold
 * the context by then.
 */
val accountRepo: AccountRepository by lazy {
    EntryPointAccessors.fromApplication(ApplicationHolder.getContext(), DeviceServiceProvider::class.java).cache
}

val serverApi: CyriDexServerApi by lazy {
    EntryPointAccessors.fromApplication(ApplicationHolder.getContext(), DeviceServiceProvider::class.java).cyriDexServerApi
}

val deviceRepo: DeviceRepository2 by lazy {
    EntryPointAccessors.fromApplication(ApplicationHolder.getContext(), DeviceServiceProvider::class.java).settings
}
