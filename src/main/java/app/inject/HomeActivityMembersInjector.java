/*
 * Dagger members injector for HomeActivity. It holds a provider for the account sync repository,
 * and each injectMembers call asks that provider for an instance and writes it into the activity's
 * accountSyncRepo field.
 */
package app.inject;

import com.selsarix.link.home.HomeActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import account.AccountSyncRepository;

@DaggerGenerated
@QualifierMetadata
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  public final Provider<AccountSyncRepository> accountSyncRepoProvider;

  public HomeActivityMembersInjector(Provider<AccountSyncRepository> accountSyncRepoProvider) {
    this.accountSyncRepoProvider = accountSyncRepoProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AccountSyncRepository> accountSyncRepoProvider) {
    return new HomeActivityMembersInjector(accountSyncRepoProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get() is called on every injection, so whether activities share one repository depends on
    // how the provider's binding is scoped, not on this class.
    injectAccountSyncRepo(instance, accountSyncRepoProvider.get());
  }

  @InjectedFieldSignature("com.selsarix.link.home.HomeActivity.accountSyncRepo")
  public static void injectAccountSyncRepo(
      HomeActivity instance, AccountSyncRepository accountSyncRepo) {
    instance.accountSyncRepo = accountSyncRepo;
  }
}
