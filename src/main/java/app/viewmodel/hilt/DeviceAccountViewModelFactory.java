/*
 * Builds DeviceAccountViewModel instances from providers of a device repository and an account
 * repository. create stores the two providers, and each get asks both for a value and passes them
 * to newInstance. newInstance calls the constructor directly and also serves callers that already
 * hold both values.
 */
package app.viewmodel.hilt;

import com.selsarix.link.home.viewmodel.DeviceAccountViewModel;

import javax.inject.Provider;

import device2.DeviceRepository2;

import account.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceAccountViewModelFactory implements Factory<DeviceAccountViewModel> {
  public final Provider<DeviceRepository2> repositoryProvider;

  public final Provider<AccountRepository> accountProvider;

  public DeviceAccountViewModelFactory(Provider<DeviceRepository2> repositoryProvider,
      Provider<AccountRepository> accountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public DeviceAccountViewModel get() {
    // Both providers are read on every call, so each get returns a new view model; whether the
    // repositories are shared depends on their own bindings.
    return newInstance(repositoryProvider.get(), accountProvider.get());
  }

  public static DeviceAccountViewModelFactory create(
      Provider<DeviceRepository2> repositoryProvider,
      Provider<AccountRepository> accountProvider) {
    return new DeviceAccountViewModelFactory(repositoryProvider, accountProvider);
  }

  public static DeviceAccountViewModel newInstance(DeviceRepository2 repository,
      AccountRepository accountRepository) {
    return new DeviceAccountViewModel(repository, accountRepository);
  }
}
