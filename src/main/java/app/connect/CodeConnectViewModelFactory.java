/*
 * Builds CodeConnectViewModel instances for Dagger: each get() pulls a DeviceRepository2 from the
 * held provider and passes it to newInstance, which calls the constructor directly.
 */
package app.connect;

import com.selsarix.link.module.connect.CodeConnectViewModel;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.DeviceRepository2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CodeConnectViewModelFactory implements Factory<CodeConnectViewModel> {
  public final Provider<DeviceRepository2> dataSourceProvider;

  public CodeConnectViewModelFactory(Provider<DeviceRepository2> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CodeConnectViewModel get() {
    // The provider is asked on every call, so whether view models share one repository depends on
    // how DeviceRepository2 is scoped.
    return newInstance(dataSourceProvider.get());
  }

  public static CodeConnectViewModelFactory create(
      Provider<DeviceRepository2> dataSourceProvider) {
    return new CodeConnectViewModelFactory(dataSourceProvider);
  }

  public static CodeConnectViewModel newInstance(DeviceRepository2 dataSource) {
    return new CodeConnectViewModel(dataSource);
  }
}
