package app.account.hilt;

import com.selsarix.link.module.account.viewmodel.AccountSyncViewModel_HiltModules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AccountSyncKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(AccountSyncViewModel_HiltModules.KeyModule.provide());
  }
}
