package com.selsarix.link.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProviderCyriDexApiFactory implements Factory<CyriDexServerApi> {
  private final ApiModule module;

  public ApiModule_ProviderCyriDexApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CyriDexServerApi get() {
    return providerCyriDexApi(module);
  }

  public static ApiModule_ProviderCyriDexApiFactory create(ApiModule module) {
    return new ApiModule_ProviderCyriDexApiFactory(module);
  }

  public static CyriDexServerApi providerCyriDexApi(ApiModule instance) {
    // Every get() calls the module method again. A null return from providerCyriDexApi() is
    // rejected here instead of being handed to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerCyriDexApi());
  }
}
