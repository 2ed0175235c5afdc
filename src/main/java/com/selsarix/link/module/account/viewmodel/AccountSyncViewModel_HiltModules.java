package com.selsarix.link.module.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules of AccountSyncViewModel: its binding into the view model map and its key.
 */
@OriginatingElement(topLevelClass = AccountSyncViewModel.class)
public final class AccountSyncViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.selsarix.link.module.account.viewmodel.AccountSyncViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AccountSyncViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selsarix.link.module.account.viewmodel.AccountSyncViewModel";
    }
  }
}
