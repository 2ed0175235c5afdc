/*
 * Performs member injection for DeviceListActivity2 through DeviceListActivity2Component, fetched
 * from an ActivityComponentManager built on first demand. Construction registers a listener that
 * calls inject() once a context exists, and that call is the first path that builds the manager
 * and the component. The ViewModel factory is wrapped so view models come from Hilt, with the
 * platform default beneath it.
 */
package com.selsarix.link.home.device;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.selsarix.commonlib.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di2.DeviceListActivity2Component;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceListActivity2 extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read in componentManager() outside the lock sees a complete
   * object.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set once, so injection occurs at most one time per instance.
   */
  public boolean injected = false;

  public Hilt_DeviceListActivity2() {
    registerContextListener();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The first test avoids locking on every call; the second test, inside componentLock, prevents
    // duplicate managers when threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   *
   * <p>Override this method for creating custom component manager.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Flipped before injecting, so repeated or re-entrant calls return without work.
      injected = true;
      ((DeviceListActivity2Component) generatedComponent())
          .injectDeviceListActivity2((DeviceListActivity2) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Context availability is the trigger that first builds the component and injects this
        // instance.
        inject();
      }
    });
  }
}
