/*
 * Builds TabHomeFragmentViewModel instances from three providers: DeviceRepository2, the server
 * API and AccountRepository. create stores the providers, and each get asks all three for a value
 * and passes them to newInstance. newInstance calls the constructor and also serves callers that
 * already hold the three values.
 */
package app.viewmodel.hilt;

import com.selsarix.link.home.viewmodel.TabHomeFragmentViewModel;
import com.selsarix.link.network.api.CyriDexServerApi;

import javax.inject.Provider;

import device2.DeviceRepository2;

import account.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TabHomeFragmentViewModelFactory implements Factory<TabHomeFragmentViewModel> {
  public final Provider<DeviceRepository2> repositoryProvider;

  public final Provider<CyriDexServerApi> apiProvider;

  public final Provider<AccountRepository> accountProvider;

  public TabHomeFragmentViewModelFactory(Provider<DeviceRepository2> repositoryProvider,
      Provider<CyriDexServerApi> apiProvider, Provider<AccountRepository> accountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public TabHomeFragmentViewModel get() {
    // Every provider is read on each call, so each get returns a new view model; the argument
    // order must match the constructor's.
    return newInstance(repositoryProvider.get(), apiProvider.get(), accountProvider.get());
  }

  public static TabHomeFragmentViewModelFactory create(
      Provider<DeviceRepository2> repositoryProvider, Provider<CyriDexServerApi> apiProvider,
      Provider<AccountRepository> accountProvider) {
    return new TabHomeFragmentViewModelFactory(repositoryProvider, apiProvider, accountProvider);
  }

  /**
   * Direct construction path; the parameters come in the same order as create's providers:
   * repository, then API, then account repository.
   */
  public static TabHomeFragmentViewModel newInstance(DeviceRepository2 repository,
      CyriDexServerApi api, AccountRepository accountRepository) {
    return new TabHomeFragmentViewModel(repository, api, accountRepository);
  }
}
