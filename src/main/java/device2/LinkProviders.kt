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
    EntryPointAccessors.fromApplication(ApplicationHolder.getContext(), DeviceServiceProvider::class.java).getCache()
}

val serverApi: CyriDexServerApi by lazy {
    EntryPointAccessors.fromApplication(ApplicationHolder.getContext(), DeviceServiceProvider::class.java).getCyriDexServerApi()
}

val deviceRepo: DeviceRepository2 by lazy {
    EntryPointAccessors.fromApplication(ApplicationHolder.getContext(), DeviceServiceProvider::class.java).getSettings()
}

/** The server API that RegisterDeviceRequest sends through. */
fun httpAPI(): CyriDexServerApi = serverApi

/**
 * Object form of the values above, for the callers that read them as LinkProviders.deviceRepo,
 * LinkProviders.getDeviceRepo() or LinkProviders.getInstance().
 */
object LinkProviders {
    @get:JvmName("deviceRepoValue")
    val deviceRepo: DeviceRepository2
        get() = device2.deviceRepo

    @JvmStatic
    fun getDeviceRepo(): DeviceRepository2 = device2.deviceRepo

    @JvmStatic
    fun getInstance(): DeviceRepository2 = device2.deviceRepo
}
