/*
 * Exposes, through one shared Factory, the DeviceListViewModel2 key string taken from
 * DeviceListViewModel2Module's providesKey, for Hilt's key set of view models.
 */
package app.viewmodel.hilt;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class DeviceListViewModel2KeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static DeviceListViewModel2KeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(DeviceListViewModel2Module.DeviceListViewModel2Key.providesKey());
  }

  public static final class InstanceHolder {
    public static final DeviceListViewModel2KeySetFactory INSTANCE = new DeviceListViewModel2KeySetFactory();
  }
}
