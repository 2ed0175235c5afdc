/*
 * Lists the BindsModule nested in PhoneNumberVerifyViewModel_HiltModules for Hilt's
 * ViewModelComponent; the empty class exists only to carry this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel_HiltModules.BindsModule")
public class PhoneNumberVerifyViewModelBindsModule {}
