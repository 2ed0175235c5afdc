/*
 * Lists the KeyModule nested in CodeConnectViewModel_HiltModules for ActivityRetainedComponent,
 * not ViewModelComponent like its BindsModule partner.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "com.selsarix.link.module.connect.CodeConnectViewModel_HiltModules.KeyModule")
public class CodeConnectViewModelKeyModule {}
