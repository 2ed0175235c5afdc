package app.popup;

import com.selsarix.link.module.account.PhoneNumberVerifyActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Activity-component entry point that fills an PhoneNumberVerifyActivity's injected members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PhoneNumberVerifyActivity.class)
public interface PhoneNumberVerifyInjector {
    void inject(PhoneNumberVerifyActivity activity);
}
