package app.viewmodel.hilt;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import ot.p_2;
import ot.s_2;

@ot.e_2
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s_2
public final class DeviceListViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static DeviceListViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return p_2.f(DeviceListViewModelModule.DeviceListViewModelKey.providesKey());
  }

  public static final class InstanceHolder {
    public static final DeviceListViewModelKeySetFactory INSTANCE = new DeviceListViewModelKeySetFactory();
  }
}
