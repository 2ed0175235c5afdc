/*
 * Binds DeviceRepositoryImpl as the one app-wide DeviceRepository2, the instance whose flows
 * AccountSyncRepositoryImpl combines.
 */
package device2

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DeviceRepositoryModule {

    @Singleton
    @Binds
    abstract fun bindDeviceRepository(impl: DeviceRepositoryImpl): DeviceRepository2
}
