/*
 * Provides Hilt injection for the connect activity. A context-available listener registered in the
 * constructor calls injectIfNeeded, which injects this instance once through the activity's
 * generated component. The component manager is created lazily with double-checked locking on
 * componentManagerLock, and the volatile field lets other threads see the finished instance. The
 * default ViewModel factory is wrapped by Hilt's activity factory around the superclass factory.
 */
package com.selsarix.link.module.connect;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.connect.CodeConnectActivityComponent;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.selsarix.commonlib.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CodeConnectActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before inject runs, so a repeated context callback does not inject a second time.
     */
    public boolean injected = false;

    public Hilt_CodeConnectActivity() {
        // The listener is added in the constructor so that it is in place before the activity
        // first gets its context.
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CodeConnectActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }

}
