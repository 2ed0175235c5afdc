/*
 * Lists the BindsModule nested in DeviceListViewModel2_HiltModules for Hilt's ViewModelComponent;
 * the empty class only carries this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.selsarix.link.home.viewmodel.DeviceListViewModel2_HiltModules.BindsModule")
public class DeviceListViewModel2BindsModule {}
