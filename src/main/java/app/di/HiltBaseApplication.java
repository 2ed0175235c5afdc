/*
 * Creates the application's root component through ApplicationComponentManager. It then injects
 * the application once, in onCreate, before the base class's onCreate runs.
 */
package app.di;

import com.selsarix.link.MyApplication;
import com.selsarix.link.base.BaseApplication;

public abstract class HiltBaseApplication extends BaseApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * The manager calls this supplier to create the component. Only the context module is given,
     * so build2 falls back to a default ApiModule.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltBaseApplication.this))
                    .build2();
        }
    });
    /**
     * Set before injecting, so later calls to injectIfNeeded skip the work.
     */
    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent())
                    .injectApplication((MyApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @androidx.annotation.CallSuper
    @Override
    public void onCreate() {
        // Runs before super.onCreate, so any fields are set by the time BaseApplication's onCreate
        // runs.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
