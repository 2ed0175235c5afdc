/*
 * Lists the KeyModule nested in PhoneNumberVerifyViewModel_HiltModules for
 * ActivityRetainedComponent, not ViewModelComponent like its BindsModule partner does.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel_HiltModules.KeyModule")
public class PhoneNumberVerifyViewModelKeyModule {}
