package app.account.hilt;

import com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel_HiltModules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PhoneNumberVerifyKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(PhoneNumberVerifyViewModel_HiltModules.KeyModule.provide());
  }
}
