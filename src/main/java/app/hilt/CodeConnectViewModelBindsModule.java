/*
 * Lists the BindsModule nested in CodeConnectViewModel_HiltModules for Hilt's ViewModelComponent;
 * the empty class only carries this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.selsarix.link.module.connect.CodeConnectViewModel_HiltModules.BindsModule")
public class CodeConnectViewModelBindsModule {}
