/*
 * Lists the BindsModule nested in AccountSyncViewModel_HiltModules for Hilt's ViewModelComponent;
 * the empty class only carries this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.selsarix.link.module.account.viewmodel.AccountSyncViewModel_HiltModules.BindsModule")
public class AccountSyncViewModelBindsModule {}
