/*
 * Abstract base for DeviceAccountActivity that wires Hilt injection into the activity. The
 * constructor adds a context-available listener, so inject runs as soon as the activity's context
 * becomes available. inject obtains the generated component through a lazily built component
 * manager, casts it to DeviceAccountActivityInjector and injects this instance, once only. The
 * default ViewModel factory is wrapped with Hilt's.
 */
package com.selsarix.link.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.selsarix.commonlib.base.BaseActivity;

import app.inject.DeviceAccountActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_DeviceAccountActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * volatile for the double-checked creation in componentManager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Dedicated lock for creating the manager, kept separate from the activity itself.
     */
    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a repeated context callback does not inject twice.
     */
    public boolean injected = false;

    public Hilt_DeviceAccountActivity() {
        super();
        addContextListener();
    }

    @NonNull
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking builds the manager at most once, even across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @NonNull
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((DeviceAccountActivityInjector) generatedComponent()).injectDeviceAccountActivity(UnsafeCasts.<DeviceAccountActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt supplies the ViewModels it knows and the others
        // fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addContextListener() {
        // Added in the constructor, before any context exists, so the listener fires on the first
        // availability.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
