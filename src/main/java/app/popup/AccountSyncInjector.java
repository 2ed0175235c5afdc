package app.popup;

import com.selsarix.link.module.account.AccountSyncActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Activity-component entry point that fills an AccountSyncActivity's injected members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AccountSyncActivity.class)
public interface AccountSyncInjector {
    void inject(AccountSyncActivity activity);
}
