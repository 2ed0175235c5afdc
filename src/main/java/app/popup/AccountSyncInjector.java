package app.popup;

import com.selsarix.link.module.account.AccountSyncActivity;

/**
 * Hilt's members injector for AccountSyncActivity, implemented by the app's generated component.
 */
public interface AccountSyncInjector {
    void injectAccountSyncActivity(AccountSyncActivity activity);
}
