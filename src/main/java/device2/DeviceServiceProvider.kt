/*
 * Hilt entry point on the singleton component that lets code outside constructor injection fetch
 * AccountRepository, CyriDexServerApi and DeviceRepository2.
 */
package device2

import account.AccountRepository
import com.selsarix.link.network.api.CyriDexServerApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DeviceServiceProvider {
    fun getCache(): AccountRepository
    fun getCyriDexServerApi(): CyriDexServerApi
    fun getSettings(): DeviceRepository2
}
