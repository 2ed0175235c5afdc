/*
 * Base fragment that wires Hilt into TabHomeFragment. It lazily builds a FragmentComponentManager
 * and wraps the fragment's context so that it carries the component. On attach it injects the
 * fragment once through the FragmentInjector entry point. Layout inflation and the default
 * ViewModel factory are also routed through Hilt.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.selsarix.commonlib.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Created lazily on first use.
    public volatile FragmentComponentManager componentManager;
    // Lock used to ensure the component manager is created only once.
    public final Object componentLock = new Object();
    // Boolean flag used to keep track of whether or not we've injected the Fragment yet.
    public boolean injected = false;

    public InjectableFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Wraps the fragment's context so that it carries the Hilt component.
    public ContextWrapper contextWrapper;
    // When set, getContext() keeps returning the wrapper even if super.getContext() is null.
    public boolean wrapperChecked;

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null, so null is returned. The exception is when
        // wrapperChecked is true, meaning the fix is disabled; then the cached wrapper keeps being
        // returned even when the fragment is detached.
        if (super.getContext() == null && !wrapperChecked) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, so later calls keep the context from the first
        // attach; onAttach(Activity) checks that the activity has not changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call cannot inject twice; the
            // unchecked cast assumes this instance is a TabHomeFragment.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<TabHomeFragment>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    // Inflate views with the Hilt context wrapper of this fragment.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a fresh wrapper so that views inflated here get a context
        // tied to this fragment's component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @SuppressWarnings("deprecation")
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Once a wrapper exists, the activity it resolves to must be the one now being attached;
        // otherwise this throws.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );

        initContextWrapper();
        injectIfNeeded();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through Hilt's fragment factory,
        // which falls back to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
