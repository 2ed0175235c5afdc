/*
 * Defines the Dagger component tree that Hilt uses at runtime. AppComponent is the singleton root,
 * and each Subcomponents module at the bottom attaches one child component to its parent. The
 * chain runs AppComponent → ActivityRetainedComponent → ActivityComponent → FragmentComponent →
 * ViewWithFragmentComponent. ViewModelComponent sits under the retained component, ViewComponent
 * under the activity component and ServiceComponent under the root. A child sees every binding of
 * its ancestors, so the component that lists a module decides both that module's lifetime and who
 * can inject it. The app interfaces each component implements add their methods to that component.
 */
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
 * The root AppComponent below has no builder. It installs the API, account, account-sync and
 * device repository modules, so those bindings are visible to every component in the tree.
 * ApplicationContextModule supplies the application Context to it.
 */
public final class HiltComponents {

  /** Component for views that are created with a fragment context. */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentComponent implements
      dagger.hilt.android.components.ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Adds no methods of its own. Dagger implements the methods inherited from the Hilt builder
     * interface, and the same holds for every Builder below.
     */
    @Subcomponent.Builder
    public interface ViewWithFragmentComponentBuilder extends
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /** Fragment-scoped component, parent of the view-with-fragment component. */
  @Subcomponent(modules = ViewWithFragmentSubcomponentsModule.class)
  @FragmentScoped
  public abstract static class FragmentComponent implements
      FragmentInjector,
      dagger.hilt.android.components.FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentSubcomponentsModule binds this builder into ActivityComponent. A fragment component
     * can therefore only be built from an activity's component, and it sees activity-scoped
     * bindings.
     */
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends
        dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /** Component for views that are created with an activity context. */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewComponent implements
      dagger.hilt.android.components.ViewComponent,
      GeneratedComponent {
    /**
     * ViewComponent is a child of ActivityComponent only. A view built with a fragment context
     * uses ViewWithFragmentComponent instead, which also sees fragment-scoped bindings.
     */
    @Subcomponent.Builder
    public interface ViewComponentBuilder extends
        dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /** Component that holds the view model bindings. */
  @Subcomponent(
      modules = {
          app.viewmodel.hilt.TabHomeFragmentViewModelModule.TabHomeFragmentViewModelBinding.class,
          app.connect.CodeConnectViewModelModule.BindsModule.class,
          app.viewmodel.hilt.DeviceListViewModel2Module.DeviceListViewModel2Binding.class,
          app.viewmodel.hilt.DeviceListViewModelModule.DeviceListViewModelBinding.class,
          app.viewmodel.hilt.DeviceAccountViewModelModule.DeviceAccountViewModelBinding.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          com.selsarix.link.module.account.viewmodel.AccountSyncViewModel_HiltModules.BindsModule.class,
          com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelComponent implements
      dagger.hilt.android.components.ViewModelComponent,
      dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelComponent holds the Binding and BindsModule half of each view model module, while
    // the matching Key modules sit in ActivityRetainedComponent. All seven view models appear in
    // both lists, so adding one means adding it to both. Hilt's view model factory uses the keys
    // to decide which view models it creates.
    @Subcomponent.Builder
    public interface ViewModelComponentBuilder extends
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
  }

  /** Activity-scoped component, parent of the fragment and view components. */
  @Subcomponent(
      modules = {
          dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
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
      app.popup.AccountSyncInjector,
      app.popup.PhoneNumberVerifyInjector,
      app.connect.CodeConnectActivityComponent,
      dagger.hilt.android.components.ActivityComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponent implements the listed activity and popup injector interfaces, so an
    // activity injected through this component needs its interface added to that list. Its modules
    // attach the fragment and view subcomponents.
    @Subcomponent.Builder
    public interface ActivityComponentBuilder extends
        dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /** Component that survives configuration changes, parent of the activity and view model components. */
  @Subcomponent(
      modules = {
          app.viewmodel.hilt.TabHomeFragmentViewModelModule.TabHomeFragmentViewModelKey.class,
          app.connect.CodeConnectViewModelModule.ViewModelKeyModule.class,
          app.viewmodel.hilt.DeviceListViewModel2Module.DeviceListViewModel2Key.class,
          app.viewmodel.hilt.DeviceListViewModelModule.DeviceListViewModelKey.class,
          app.viewmodel.hilt.DeviceAccountViewModelModule.DeviceAccountViewModelKey.class,
          dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivitySubcomponentsModule.class,
          ViewModelSubcomponentsModule.class,
          com.selsarix.link.module.account.viewmodel.AccountSyncViewModel_HiltModules.KeyModule.class,
          com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedComponent implements
      dagger.hilt.android.components.ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponent lives across configuration changes. ActivityRetainedScoped
    // bindings survive rotation, while each ActivityComponent below it is rebuilt.
    @Subcomponent.Builder
    public interface ActivityRetainedComponentBuilder extends
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  /** Service-scoped component. */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceComponent implements
      dagger.hilt.android.components.ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponent installs no modules and hangs directly off the root. Services see singleton
     * bindings but nothing from the activity-level components.
     */
    @Subcomponent.Builder
    public interface ServiceComponentBuilder extends
        dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }

  /** Root application component. */
  @Singleton
  @Component(
      modules = {
          ApiModule.class,
          dagger.hilt.android.internal.modules.ApplicationContextModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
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
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(subcomponents = ViewWithFragmentComponent.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentSubcomponentsModule {

    /**
     * Lets the parent hand out dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder, with Dagger supplying the
     * generated builder behind it. The other SubcomponentsModules below follow the same pattern.
     */
    @Binds
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
  }

  @Module(subcomponents = FragmentComponent.class)
  @DisableInstallInCheck
  public interface FragmentSubcomponentsModule {

    /**
     * Installed by ActivityComponent, so a FragmentComponentBuilder can only be injected in
     * activity scope and below.
     */
    @Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(
        FragmentComponent.FragmentComponentBuilder builder);
  }

  @Module(subcomponents = ViewComponent.class)
  @DisableInstallInCheck
  public interface ViewSubcomponentsModule {

    /**
     * Also installed by ActivityComponent, which makes ViewComponent and FragmentComponent
     * siblings under the same activity.
     */
    @Binds
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(
        ViewComponent.ViewComponentBuilder builder);
  }

  @Module(subcomponents = ViewModelComponent.class)
  @DisableInstallInCheck
  public interface ViewModelSubcomponentsModule {

    /**
     * Installed by ActivityRetainedComponent, so view model components are siblings of activity
     * components and cannot see activity-scoped or fragment-scoped bindings.
     */
    @Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(
        ViewModelComponent.ViewModelComponentBuilder builder);
  }

  @Module(subcomponents = ActivityComponent.class)
  @DisableInstallInCheck
  public interface ActivitySubcomponentsModule {

    /**
     * Installed by ActivityRetainedComponent, which makes each ActivityComponent a child of the
     * retained component rather than of the root.
     */
    @Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(
        ActivityComponent.ActivityComponentBuilder builder);
  }

  @Module(subcomponents = ActivityRetainedComponent.class)
  @DisableInstallInCheck
  public interface ActivityRetainedSubcomponentsModule {

    /**
     * Installed by AppComponent, which ties the retained component, and everything under it, to
     * the singleton root.
     */
    @Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(
        ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
  }

  @Module(subcomponents = ServiceComponent.class)
  @DisableInstallInCheck
  public interface ServiceSubcomponentsModule {

    /**
     * Installed by AppComponent next to the retained module. Removing either module from that list
     * detaches the whole branch below it.
     */
    @Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(
        ServiceComponent.ServiceComponentBuilder builder);
  }
}
