/*
 * Binds DefaultConfig as the single AccountRepository for the whole app, so every injection point
 * receives the same instance.
 */
package account

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AccountRepositoryModule {
    @Singleton
    @Binds
    fun bindAccountRepository(impl: DefaultConfig): AccountRepository
}
