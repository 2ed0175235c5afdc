/*
 * Builds a tree of nested dependency components. The singleton component is the root, with
 * activity-retained, activity, fragment, view, view-with-fragment, view-model and service
 * components below it. Each builder takes the one required Android object, rejects null, and
 * passes every ancestor component into the new child, so a child can read any outer scope. Shared
 * objects live in singleton providers cached by DoubleCheck. View-model providers are not cached,
 * so each view-model request builds a new instance. Each scope has a SwitchingProvider that uses
 * an int id to choose which constructor its get() calls.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import account.AccountRepository;
import account.AccountSyncRepository;
import account.AccountSyncRepositoryImpl;
import account.DefaultConfig;
import app.account.hilt.AccountSyncKeySetFactory;
import app.account.hilt.PhoneNumberVerifyKeySetFactory;
import app.connect.ViewModelKeySetProvider;
import device2.DeviceRepository2;
import device2.DeviceRepositoryImpl;
import app.inject.HomeActivityMembersInjector;
import app.inject.TabHomeFragment;
import app.viewmodel.hilt.DeviceAccountKeySetFactory;
import app.viewmodel.hilt.DeviceListViewModel2KeySetFactory;
import app.viewmodel.hilt.DeviceListViewModelKeySetFactory;
import app.viewmodel.hilt.TabHomeFragmentViewModelKeySetFactory;

import com.selsarix.link.MyApplication;
import com.selsarix.link.home.DeviceAccountActivity;
import com.selsarix.link.home.HomeActivity;
import com.selsarix.link.home.SettingActivity;
import com.selsarix.link.home.device.DeviceListActivity;
import com.selsarix.link.home.device.DeviceListActivity2;
import com.selsarix.link.home.viewmodel.DeviceAccountViewModel;
import com.selsarix.link.home.viewmodel.DeviceListViewModel;
import com.selsarix.link.home.viewmodel.DeviceListViewModel2;
import com.selsarix.link.home.viewmodel.TabHomeFragmentViewModel;
import com.selsarix.link.module.account.AccountSyncActivity;
import com.selsarix.link.module.account.PhoneNumberVerifyActivity;
import com.selsarix.link.module.account.viewmodel.AccountSyncViewModel;
import com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel;
import com.selsarix.link.module.connect.CodeConnectActivity;
import com.selsarix.link.module.connect.CodeConnectViewModel;
import com.selsarix.link.network.api.ApiModule;
import com.selsarix.link.network.api.ApiModule_ProviderCyriDexApiFactory;
import com.selsarix.link.network.api.CyriDexServerApi;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Each call returns a fresh builder, and each builder creates its own root component with its
   * own set of cached singletons.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * apiModule is optional and defaults in build2. applicationContextModule must be set before
   * build2.
   */
  public static final class ApplicationComponentBuilder {
    public ApiModule apiModule;

    public dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public ApplicationComponentBuilder hiltWrapperModule(dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapperModule) {
      // The argument is checked for null and then discarded; no module instance is kept for it.
      dagger.internal.Preconditions.checkNotNull(hiltWrapperModule);
      return this;
    }

    public ApplicationComponentBuilder apiModule(ApiModule apiModule) {
      this.apiModule = dagger.internal.Preconditions.checkNotNull(apiModule);
      return this;
    }

    public ApplicationComponentBuilder applicationContextModule(
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Without an ApiModule, a new default one is created. A missing applicationContextModule makes
     * checkBuilderRequirement throw. Every call builds a separate SingletonCImpl, so callers must
     * hold the result to share singletons.
     */
    public HiltComponents.AppComponent build2() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new SingletonCImpl(apiModule, applicationContextModule);
    }
  }

  /**
   * Needs nothing but the root. Each build() creates a retained component with its own lifecycle
   * provider.
   */
  public static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * service(...) must be called before build(), otherwise checkBuilderRequirement throws.
   */
  public static final class ServiceCBuilder implements HiltComponents.ServiceComponent.ServiceComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Carries all four ancestors so the view component can be created under a specific fragment.
   * view(...) is required before build().
   */
  public static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewWithFragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by an activity component. fragment(...) is required before build().
   */
  public static final class FragmentCBuilder implements HiltComponents.FragmentComponent.FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * A view component placed directly under an activity, with no fragment level in between.
   */
  public static final class ViewCBuilder implements HiltComponents.ViewComponent.ViewComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created once per view-model factory lookup. savedStateHandle(...) must be supplied before
   * build().
   */
  public static final class ViewModelCBuilder implements HiltComponents.ViewModelComponent.ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public HiltComponents.ViewModelComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * activity(...) is required. The resulting component shares the retained component passed in
   * here.
   */
  public static final class ActivityCBuilder implements HiltComponents.ActivityComponent.ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * A leaf component. It keeps only its ancestor references, which are what any later lookup would
   * read.
   */
  public static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Adds no bindings of its own. View-model and child-builder requests are answered from the
   * activity and ancestor references.
   */
  public static final class FragmentCImpl extends HiltComponents.FragmentComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * TabHomeFragment receives no fields from this component.
     */
    @Override
    public void injectFragment(TabHomeFragment fragment) {
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment uses the same view-model key set and builder path
      // as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment ancestor, so views created here are attached to this
      // fragment's scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  public static final class ViewCImpl extends HiltComponents.ViewComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * The activity-level component. Of the activity inject methods here, only HomeActivity gets any
   * fields set; the others leave their activity untouched.
   */
  public static final class ActivityCImpl extends HiltComponents.ActivityComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectDeviceAccountActivity(DeviceAccountActivity activity) {
    }

    @Override
    public void injectPhoneNumberVerifyActivity(PhoneNumberVerifyActivity activity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
      // Forwards to injectHomeActivity2, which sets the fields and returns the instance for
      // callers that want it.
      injectHomeActivity2(activity);
    }

    @Override
    public void injectDeviceListActivity(DeviceListActivity activity) {
    }

    @Override
    public void injectSettingActivity(SettingActivity activity) {
    }

    @Override
    public void inject(CodeConnectActivity activity) {
    }

    @Override
    public void injectDeviceListActivity2(DeviceListActivity2 activity) {
    }

    @Override
    public void injectAccountSyncActivity(AccountSyncActivity activity) {
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines three things: the Application taken from the root's context module, the allowed
      // view-model key set, and a new ViewModelCBuilder. Each call therefore creates new objects
      // rather than returning a shared factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final HomeActivity injectHomeActivity2(HomeActivity instance) {
      // userRepositoryProvider is cached, so every HomeActivity gets the same
      // AccountSyncRepository instance as the view models that use it.
      HomeActivityMembersInjector.injectAccountSyncRepo(instance, (AccountSyncRepository) singletonCImpl.userRepositoryProvider.get());
      return instance;
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Each key-set factory contributes one element. Equal elements collapse, and iteration
      // follows the order written here. A view model whose key is missing here is not offered by
      // the factory built in getHiltViewModelMap's component.
      return ImmutableSet.of(AccountSyncKeySetFactory.keySet(), ViewModelKeySetProvider.provideKeySet(), DeviceAccountKeySetFactory.keySet(), DeviceListViewModel2KeySetFactory.keySet(), DeviceListViewModelKeySetFactory.keySet(), PhoneNumberVerifyKeySetFactory.keySet(), TabHomeFragmentViewModelKeySetFactory.keySet());
    }
  }

  /**
   * Built fresh for each view-model creation. Its providers are uncached, so two get() calls on
   * the same provider give two separate view models.
   */
  public static final class ViewModelCImpl extends HiltComponents.ViewModelComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    public Provider<AccountSyncViewModel> accountSyncViewModelProvider;

    public Provider<CodeConnectViewModel> codeConnectViewModelProvider;

    public Provider<DeviceAccountViewModel> deviceAccountViewModelProvider;

    public Provider<DeviceListViewModel2> deviceListViewModel2Provider;

    public Provider<DeviceListViewModel> deviceListViewModelProvider;

    public Provider<PhoneNumberVerifyViewModel> phoneNumberVerifyViewModelProvider;

    public Provider<TabHomeFragmentViewModel> tabHomeFragmentViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The providers must exist before getHiltViewModelMap is read, which is why initialize runs
      // inside the constructor.
      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 6 must match the cases in SwitchingProvider.get. Adding a view model needs a new
      // id, a matching case, a map entry and a key-set factory in getViewModelKeys.
      this.accountSyncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.codeConnectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.deviceAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.deviceListViewModel2Provider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.deviceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.phoneNumberVerifyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.tabHomeFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the fully qualified class names, and the 7 passed first equals the number of
      // entries added. The raw casts give every provider the ViewModel element type, so each ViewModel
      // class has to be an ViewModel.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(7).put("com.selsarix.link.module.account.viewmodel.AccountSyncViewModel", (Provider) accountSyncViewModelProvider).put("com.selsarix.link.module.connect.CodeConnectViewModel", (Provider) codeConnectViewModelProvider).put("com.selsarix.link.home.viewmodel.DeviceAccountViewModel", (Provider) deviceAccountViewModelProvider).put("com.selsarix.link.home.viewmodel.DeviceListViewModel2", (Provider) deviceListViewModel2Provider).put("com.selsarix.link.home.viewmodel.DeviceListViewModel", (Provider) deviceListViewModelProvider).put("com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel", (Provider) phoneNumberVerifyViewModelProvider).put("com.selsarix.link.home.viewmodel.TabHomeFragmentViewModel", (Provider) tabHomeFragmentViewModelProvider).build();
    }

    /**
     * A single class serves every view-model provider. The id is fixed at construction and picks
     * which constructor get() calls. Nothing is cached here.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, a provider created with id 5 builds a PhoneNumberVerifyViewModel from the
        // root's cached AccountRepository.
        switch (id) {
          case 0: // com.selsarix.link.module.account.viewmodel.AccountSyncViewModel 
          // Every argument comes from a DoubleCheck-wrapped singleton provider, so all view models
          // share the same repositories and API.
          return (T) new AccountSyncViewModel(singletonCImpl.accountServiceProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 1: // com.selsarix.link.module.connect.CodeConnectViewModel 
          return (T) new CodeConnectViewModel(singletonCImpl.accountServiceProvider.get());

          case 2: // com.selsarix.link.home.viewmodel.DeviceAccountViewModel 
          return (T) new DeviceAccountViewModel(singletonCImpl.accountServiceProvider.get(), singletonCImpl.repositoryProvider.get());

          case 3: // com.selsarix.link.home.viewmodel.DeviceListViewModel2 
          return (T) new DeviceListViewModel2(singletonCImpl.accountServiceProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 4: // com.selsarix.link.home.viewmodel.DeviceListViewModel 
          return (T) new DeviceListViewModel(singletonCImpl.accountServiceProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 5: // com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel 
          return (T) new PhoneNumberVerifyViewModel(singletonCImpl.repositoryProvider.get());

          case 6: // com.selsarix.link.home.viewmodel.TabHomeFragmentViewModel 
          return (T) new TabHomeFragmentViewModel(singletonCImpl.accountServiceProvider.get(), singletonCImpl.cyriDexServerApiProvider.get(), singletonCImpl.repositoryProvider.get());

          // Only reachable if initialize assigns an id that has no case above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives across configuration changes of an activity and creates activity components under
   * itself.
   */
  public static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<dagger.hilt.android.ActivityRetainedLifecycle> entryPointProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck caches the result, so every getActivityRetainedLifecycle call on this instance
      // returns the same lifecycle object.
      this.entryPointProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return entryPointProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // The only id in use is 0, which creates a new lifecycle object. The cache in initialize
          // limits this to once per retained component.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Adds no bindings. It only links a service to the root component.
   */
  public static final class ServiceCImpl extends HiltComponents.ServiceComponent {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * The root component. It holds the two modules and the application-wide providers that every
   * child component reads through its singletonCImpl reference.
   */
  public static final class SingletonCImpl extends HiltComponents.AppComponent {
    public final ApiModule apiModule;

    public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    public Provider<CyriDexServerApi> cyriDexServerApiProvider;

    /**
     * Fields come in pairs: an uncached SwitchingProvider, then a DoubleCheck-wrapped field that
     * the rest of the code reads. Calling an unwrapped one such as this directly creates a new
     * object each time.
     */
    public Provider<DefaultConfig> helperProvider;

    public Provider<AccountRepository> repositoryProvider;

    public Provider<DeviceRepositoryImpl> deviceServiceProvider;

    public Provider<DeviceRepository2> accountServiceProvider;

    public Provider<AccountSyncRepositoryImpl> sessionRepositoryProvider;

    public Provider<AccountSyncRepository> userRepositoryProvider;

    public SingletonCImpl(ApiModule apiModuleParam,
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      initialize(apiModuleParam, applicationContextModuleParam);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(final ApiModule apiModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider needs a non-null delegate, so each uncached provider is assigned
      // before the line that wraps it. Order across pairs does not matter, because
      // SwitchingProvider reads the other fields only when get() runs.
      this.cyriDexServerApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CyriDexServerApi>(singletonCImpl, 0));
      this.helperProvider = new SwitchingProvider<>(singletonCImpl, 2);
      // The raw cast lets a provider of the concrete DefaultConfig fill a field typed for
      // AccountRepository. The same pattern repeats for the next two pairs.
      this.repositoryProvider = dagger.internal.DoubleCheck.provider((Provider) helperProvider);
      this.deviceServiceProvider = new SwitchingProvider<>(singletonCImpl, 1);
      this.accountServiceProvider = dagger.internal.DoubleCheck.provider((Provider) deviceServiceProvider);
      this.sessionRepositoryProvider = new SwitchingProvider<>(singletonCImpl, 3);
      this.userRepositoryProvider = dagger.internal.DoubleCheck.provider((Provider) sessionRepositoryProvider);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public AccountRepository getCache() {
      // The first call builds DefaultConfig through id 2. Later calls return that same cached
      // instance.
      return (AccountRepository) repositoryProvider.get();
    }

    @Override
    public CyriDexServerApi getCyriDexServerApi() {
      return (CyriDexServerApi) cyriDexServerApiProvider.get();
    }

    /**
     * Trace of the first call: the cached wrapper asks id 1. Id 1 builds DeviceRepositoryImpl from
     * the application context, the API (created once through ApiModule) and the AccountRepository
     * (DefaultConfig created once). After that, every call returns the cached
     * DeviceRepositoryImpl.
     */
    @Override
    public DeviceRepository2 getSettings() {
      return (DeviceRepository2) accountServiceProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set, so this component contributes no value for the fragment getContext flag.
      return ImmutableSet.of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public void injectApplication(MyApplication application) {
    }

    /**
     * Builds the root's objects by id. Dependencies are fetched through the cached fields, so each
     * shared object is built at most once per root.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.selsarix.link.network.api.CyriDexServerApi 
          return (T) ApiModule_ProviderCyriDexApiFactory.providerCyriDexApi(singletonCImpl.apiModule);

          case 1: // device2.DeviceRepositoryImpl 
          // Id 1 depends on ids 0 and 2. Id 3 depends on ids 1 and 2. Nothing depends on id 3, so
          // the lazy lookups contain no cycle.
          return (T) new DeviceRepositoryImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cyriDexServerApiProvider.get(), singletonCImpl.repositoryProvider.get());

          case 2: // account.DefaultConfig 
          return (T) new DefaultConfig();

          case 3: // account.AccountSyncRepositoryImpl 
          return (T) new AccountSyncRepositoryImpl(singletonCImpl.accountServiceProvider.get(), singletonCImpl.repositoryProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
