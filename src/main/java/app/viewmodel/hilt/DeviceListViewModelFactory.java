/*
 * Builds DeviceListViewModel instances from providers of DeviceRepository2 and
 * AccountSyncRepository. create keeps the providers, and get takes one value from each and passes
 * them to newInstance. newInstance calls the constructor and can be used directly when both values
 * are already at hand.
 */
package app.viewmodel.hilt;

import com.selsarix.link.home.viewmodel.DeviceListViewModel;

import javax.inject.Provider;

import device2.DeviceRepository2;

import account.AccountSyncRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceListViewModelFactory implements Factory<DeviceListViewModel> {
  public final Provider<DeviceRepository2> repositoryProvider;

  public final Provider<AccountSyncRepository> deviceStoreProvider;

  public DeviceListViewModelFactory(Provider<DeviceRepository2> repositoryProvider,
      Provider<AccountSyncRepository> deviceStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceStoreProvider = deviceStoreProvider;
  }

  @Override
  public DeviceListViewModel get() {
    // The providers are queried on every call, so each get produces a new view model; the
    // arguments follow the constructor's order.
    return newInstance(repositoryProvider.get(), deviceStoreProvider.get());
  }

  public static DeviceListViewModelFactory create(Provider<DeviceRepository2> repositoryProvider,
      Provider<AccountSyncRepository> deviceStoreProvider) {
    return new DeviceListViewModelFactory(repositoryProvider, deviceStoreProvider);
  }

  public static DeviceListViewModel newInstance(DeviceRepository2 repository,
      AccountSyncRepository deviceStore) {
    return new DeviceListViewModel(repository, deviceStore);
  }
}
