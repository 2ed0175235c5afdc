/*
 * Injects the DeviceListActivity subclass through DeviceListActivityComponent, which it reaches
 * through an ActivityComponentManager that is created lazily and then shared. The constructor
 * registers a context-available listener, so injection happens once the activity has a context and
 * before the subclass relies on injected members. The default ViewModel factory is wrapped in
 * Hilt's activity factory so view models can be supplied by the component graph.
 */
package com.selsarix.link.home.device;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.selsarix.commonlib.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di2.DeviceListActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null until componentManager() first runs; volatile lets the unlocked null check see a
     * manager that another thread has fully built.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject() so that later calls do nothing.
     */
    public boolean injected = false;

    public Hilt_DeviceListActivity() {
        registerContextListener();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists, and the second check under
        // the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so a re-entrant inject() during injection
            // does not inject twice.
            injected = true;
            ((DeviceListActivityComponent) generatedComponent()).injectDeviceListActivity((DeviceListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory is passed in as the fallback the wrapped factory is built on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs once the activity has a context, which is the earliest point the component
                // can be built from it.
                inject();
            }
        });
    }
}
