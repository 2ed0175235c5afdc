/*
 * Provides one CyriDexServerApi per singleton component, built by ApiUtil.createApi against the
 * domain from AppConfig, so every injection point shares that instance.
 */
package com.selsarix.link.network.api

import config2.AppConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class ApiModule {

    @Provides
    @Singleton
    fun providerCyriDexApi(): CyriDexServerApi {
        return ApiUtil.createApi<CyriDexServerApi>(
            url = AppConfig.getCyridexDomain()
        )
    }
}
