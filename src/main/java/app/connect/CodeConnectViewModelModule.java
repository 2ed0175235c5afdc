/*
 * Registers CodeConnectViewModel with Hilt in two places: BindsModule puts it into the ViewModel
 * map under its class-name key in the ViewModel component, and ViewModelKeyModule adds the same
 * key to the key set in the activity-retained component.
 */
package app.connect;

import androidx.lifecycle.ViewModel;

import com.selsarix.link.module.connect.CodeConnectViewModel;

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

@OriginatingElement(topLevelClass = CodeConnectViewModel.class)
public final class CodeConnectViewModelModule {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.selsarix.link.module.connect.CodeConnectViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CodeConnectViewModel
        viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must equal the map key in BindsModule character for character, or the key set and the map
      // would fall out of step.
      return "com.selsarix.link.module.connect.CodeConnectViewModel";
    }
  }
}
