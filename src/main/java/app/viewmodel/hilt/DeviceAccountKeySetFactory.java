/*
 * Supplies, through one shared Factory instance, the DeviceAccountViewModel key string that
 * DeviceAccountViewModelModule adds to Hilt's view-model key set, reading it straight from
 * providesKey.
 */
package app.viewmodel.hilt;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class DeviceAccountKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static DeviceAccountKeySetFactory create() {
    // The holder class is initialised on first use, so its single instance is created lazily and
    // shared by all callers.
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(DeviceAccountViewModelModule.DeviceAccountViewModelKey.providesKey());
  }

  public static final class InstanceHolder {
    public static final DeviceAccountKeySetFactory INSTANCE = new DeviceAccountKeySetFactory();
  }
}
