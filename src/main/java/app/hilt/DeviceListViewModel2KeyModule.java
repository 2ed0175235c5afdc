/*
 * Lists the KeyModule nested in DeviceListViewModel2_HiltModules for ActivityRetainedComponent,
 * not ViewModelComponent like its BindsModule partner.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "com.selsarix.link.home.viewmodel.DeviceListViewModel2_HiltModules.KeyModule")
public class DeviceListViewModel2KeyModule {}
