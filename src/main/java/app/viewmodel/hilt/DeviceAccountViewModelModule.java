/*
 * Registers DeviceAccountViewModel with Hilt's view-model lookup under its fully qualified class
 * name. The binding module, installed in ViewModelComponent, puts the view model into the
 * HiltViewModelMap. The key module, installed in ActivityRetainedComponent, adds the same name to
 * the key set.
 */
package app.viewmodel.hilt;

import androidx.lifecycle.ViewModel;

import com.selsarix.link.home.viewmodel.DeviceAccountViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = DeviceAccountViewModel.class
)
public final class DeviceAccountViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class DeviceAccountViewModelBinding {
    @Binds
    @IntoMap
    @StringKey("com.selsarix.link.home.viewmodel.DeviceAccountViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(DeviceAccountViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class DeviceAccountViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String providesKey() {
      // This must equal the map key above, because the key set and the map are matched by this
      // name.
      return "com.selsarix.link.home.viewmodel.DeviceAccountViewModel";
    }
  }
}
