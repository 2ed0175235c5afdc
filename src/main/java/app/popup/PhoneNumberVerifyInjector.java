package app.popup;

import com.selsarix.link.module.account.PhoneNumberVerifyActivity;

/**
 * Hilt's members injector for PhoneNumberVerifyActivity, implemented by the app's generated component.
 */
public interface PhoneNumberVerifyInjector {
    void injectPhoneNumberVerifyActivity(PhoneNumberVerifyActivity activity);
}
