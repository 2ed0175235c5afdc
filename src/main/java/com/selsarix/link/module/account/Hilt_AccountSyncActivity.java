package com.selsarix.link.module.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.popup.AccountSyncInjector;

import com.selsarix.commonlib.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects its members once, as soon as the activity's context becomes
 * available.
 */
public abstract class Hilt_AccountSyncActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountSyncActivity() {
        // The listener is registered in the constructor so that it is already in place before the
        // context becomes available.
        registerInjectListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The field is volatile so a thread that skips the lock still sees
        // a fully built manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag makes injection happen at most once per instance, however often the listener
        // fires.
        if (!injected) {
            injected = true;
            ((AccountSyncInjector) generatedComponent()).inject((AccountSyncActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory =
                super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so injected view models resolve, and falls back to the default
        // factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(
                this, defaultFactory);
    }
}
