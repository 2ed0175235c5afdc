/*
 * Builds DeviceListViewModel2 instances from providers of DeviceRepository2 and
 * AccountSyncRepository. create stores the two providers, and get pulls one value from each and
 * hands them to newInstance. newInstance calls the constructor and serves callers that already
 * hold both values.
 */
package app.viewmodel.hilt;

import com.selsarix.link.home.viewmodel.DeviceListViewModel2;

import javax.inject.Provider;

import device2.DeviceRepository2;

import account.AccountSyncRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceListViewModel2Factory implements Factory<DeviceListViewModel2> {
  public final Provider<DeviceRepository2> repositoryProvider;

  public final Provider<AccountSyncRepository> deviceStoreProvider;

  public DeviceListViewModel2Factory(Provider<DeviceRepository2> repositoryProvider,
      Provider<AccountSyncRepository> deviceStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceStoreProvider = deviceStoreProvider;
  }

  @Override
  public DeviceListViewModel2 get() {
    // Both providers are read on every call, so each get returns a new view model; the argument
    // order follows the constructor's.
    return newInstance(repositoryProvider.get(), deviceStoreProvider.get());
  }

  public static DeviceListViewModel2Factory create(
      Provider<DeviceRepository2> repositoryProvider,
      Provider<AccountSyncRepository> deviceStoreProvider) {
    return new DeviceListViewModel2Factory(repositoryProvider, deviceStoreProvider);
  }

  public static DeviceListViewModel2 newInstance(DeviceRepository2 repository,
      AccountSyncRepository deviceStore) {
    return new DeviceListViewModel2(repository, deviceStore);
  }
}
