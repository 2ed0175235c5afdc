package app.di;

import com.selsarix.link.network.api.ApiModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import app.inject.FragmentInjector;

/**
 * Holds the component tree. AppComponent is the root, with ActivityRetainedComponent and
 * ServiceComponent under it. ActivityComponent and ViewModelComponent sit under the retained one,
 * FragmentComponent and ViewComponent under the activity, and ViewWithFragmentComponent under the
 * fragment. Each child is attached by the matching SubcomponentsModule in its parent's module
 * list.
 */
public final class HiltComponents {

  /** Component for views that are created with a fragment context. */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentComponent implements
      app.di.ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface ViewWithFragmentComponentBuilder extends
        app.di.ViewWithFragmentComponentBuilder {
    }
  }

  /** Fragment-scoped component, parent of the view-with-fragment component. */
  @Subcomponent(modules = ViewWithFragmentSubcomponentsModule.class)
  @FragmentScoped
  public abstract static class FragmentComponent implements
      FragmentInjector,
      app.di.FragmentComponent,
      dagger.hilt.android.internal.lifecycle.a_2.c_2,
      ViewComponentManager.b_2,
      GeneratedComponent {
    /**
     * Bindings scoped here live as long as one fragment's component, which is created from the
     * enclosing ActivityComponent.
     */
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends
        app.di.FragmentComponentBuilder {
    }
  }

  /** Component for views that are created with an activity context. */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewComponent implements
      app.di.ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface ViewComponentBuilder extends
        app.di.ViewComponentBuilder {
    }
  }

  /** Component that holds the view model bindings. */
  @Subcomponent(
      modules = {
          app.viewmodel.MainViewModelModules.BindsModule.class,
          app.connect.CodeConnectViewModelModules.BindsModule.class,
          app.devicevm.DeviceViewModelModules.BindsModule.class,
          app.devicevm.DeviceListViewModelModules.BindsModule.class,
          app.devicevm.DeviceAccountViewModelModules.BindsModule.class,
          dagger.hilt.android.internal.lifecycle.g_2.class,
          app.viewmodel.SettingViewModelModules.BindsModule.class,
          app.devicevm.DeviceConnectViewModelModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelComponent implements
      app.di.ViewModelComponent,
      dagger.hilt.android.internal.lifecycle.c_2.c_3,
      GeneratedComponent {
    // Each BindsModule listed for this component has its KeyModule in ActivityRetainedComponent's
    // list. When adding or removing a view model, change both lists together.
    @Subcomponent.Builder
    public interface ViewModelComponentBuilder extends
        app.di.ViewModelComponentBuilder {
    }
  }

  /** Activity-scoped component, parent of the fragment and view components. */
  @Subcomponent(
      modules = {
          us.f_2.class,
          dagger.hilt.android.internal.lifecycle.e_2.class,
          FragmentSubcomponentsModule.class,
          ViewSubcomponentsModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityComponent implements
      app.inject.DeviceAccountActivityInjector,
      app.inject.HomeActivityInjector,
      app.inject.SettingActivityInjector,
      app.di2.DeviceListActivity2Component,
      app.di2.DeviceListActivityComponent,
      app.popup.PopupActivityInjector,
      app.popup.PopupFragmentInjector,
      app.connect.CodeConnectActivityComponent,
      app.di.ActivityComponent,
      dagger.hilt.android.internal.lifecycle.a_2.a_3,
      dagger.hilt.android.internal.lifecycle.f_2,
      dagger.hilt.android.internal.managers.g_2.a_2,
      ViewComponentManager.a_2,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface ActivityComponentBuilder extends
        app.di.ActivityComponentBuilder {
    }
  }

  /** Component that survives configuration changes, parent of the activity and view model components. */
  @Subcomponent(
      modules = {
          app.viewmodel.MainViewModelModules.KeyModule.class,
          app.connect.CodeConnectViewModelModules.KeyModule.class,
          app.devicevm.DeviceViewModelModules.KeyModule.class,
          app.devicevm.DeviceListViewModelModules.KeyModule.class,
          app.devicevm.DeviceAccountViewModelModules.KeyModule.class,
          dagger.hilt.android.internal.managers.j_2.class,
          ActivitySubcomponentsModule.class,
          ViewModelSubcomponentsModule.class,
          app.viewmodel.SettingViewModelModules.KeyModule.class,
          app.devicevm.DeviceConnectViewModelModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedComponent implements
      app.di.ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.a_2.a_3,
      dagger.hilt.android.internal.managers.i_2,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface ActivityRetainedComponentBuilder extends
        app.di.ActivityRetainedComponentBuilder {
    }
  }

  /** Service-scoped component. */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceComponent implements
      app.di.ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface ServiceComponentBuilder extends
        app.di.ServiceComponentBuilder {
    }
  }

  /** Root application component. */
  @Singleton
  @Component(
      modules = {
          ApiModule.class,
          us.c_2.class,
          os.b_2.class,
          account.AccountRepositoryModule.class,
          account.AccountSyncRepositoryModule.class,
          device2.DeviceRepositoryModule.class,
          ActivityRetainedSubcomponentsModule.class,
          ServiceSubcomponentsModule.class
      }
  )
  public abstract static class AppComponent implements
      ApplicationInjector,
      device2.DeviceServiceProvider,
      os.a_2.b_2,
      dagger.hilt.android.internal.managers.h_2,
      dagger.hilt.android.internal.managers.k_2.a_2,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Makes ViewWithFragmentComponent a child of the component that installs this module, here
   * FragmentComponent. DisableInstallInCheck is needed because the module has no InstallIn and is
   * listed by hand.
   */
  @Module(subcomponents = ViewWithFragmentComponent.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentSubcomponentsModule {

    /**
     * Lets the parent hand out app.di.ViewWithFragmentComponentBuilder, with Dagger supplying the
     * generated builder behind it. The other SubcomponentsModules below follow the same pattern.
     */
    @Binds
    app.di.ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
  }

  /**
   * Installed in ActivityComponent, so every fragment component is a child of an activity
   * component.
   */
  @Module(subcomponents = FragmentComponent.class)
  @DisableInstallInCheck
  public interface FragmentSubcomponentsModule {

    @Binds
    app.di.FragmentComponentBuilder bind(
        FragmentComponent.FragmentComponentBuilder builder);
  }

  /**
   * Also installed in ActivityComponent, so views with an activity context get a sibling of the
   * fragment component.
   */
  @Module(subcomponents = ViewComponent.class)
  @DisableInstallInCheck
  public interface ViewSubcomponentsModule {

    @Binds
    app.di.ViewComponentBuilder bind(
        ViewComponent.ViewComponentBuilder builder);
  }

  /**
   * Installed in ActivityRetainedComponent, so view model bindings hang off the retained scope
   * rather than a single activity instance.
   */
  @Module(subcomponents = ViewModelComponent.class)
  @DisableInstallInCheck
  public interface ViewModelSubcomponentsModule {

    @Binds
    app.di.ViewModelComponentBuilder bind(
        ViewModelComponent.ViewModelComponentBuilder builder);
  }

  /**
   * Installed in ActivityRetainedComponent, so each activity component is built from the retained
   * one.
   */
  @Module(subcomponents = ActivityComponent.class)
  @DisableInstallInCheck
  public interface ActivitySubcomponentsModule {

    @Binds
    app.di.ActivityComponentBuilder bind(
        ActivityComponent.ActivityComponentBuilder builder);
  }

  /**
   * Installed in AppComponent, which makes the retained component a direct child of the singleton
   * root.
   */
  @Module(subcomponents = ActivityRetainedComponent.class)
  @DisableInstallInCheck
  public interface ActivityRetainedSubcomponentsModule {

    @Binds
    app.di.ActivityRetainedComponentBuilder bind(
        ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
  }

  /**
   * Installed in AppComponent, so service components see singleton bindings but nothing
   * activity-scoped.
   */
  @Module(subcomponents = ServiceComponent.class)
  @DisableInstallInCheck
  public interface ServiceSubcomponentsModule {

    @Binds
    app.di.ServiceComponentBuilder bind(
        ServiceComponent.ServiceComponentBuilder builder);
  }
}
