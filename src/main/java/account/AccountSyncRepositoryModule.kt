/*
 * Binds AccountSyncRepositoryImpl as the one app-wide AccountSyncRepository, so all subscribers
 * share a single syncType state flow.
 */
package account

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AccountSyncRepositoryModule {

    @Singleton
    @Binds
    fun bindAccountSyncRepository(impl: AccountSyncRepositoryImpl): AccountSyncRepository
}
