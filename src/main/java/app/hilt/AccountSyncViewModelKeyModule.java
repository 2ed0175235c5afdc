/*
 * Lists the KeyModule nested in AccountSyncViewModel_HiltModules for ActivityRetainedComponent,
 * while its BindsModule partner goes to ViewModelComponent instead.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "com.selsarix.link.module.account.viewmodel.AccountSyncViewModel_HiltModules.KeyModule")
public class AccountSyncViewModelKeyModule {}
