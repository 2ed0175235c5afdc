/*
 * Lists DeviceListActivity2's injector entry point for Hilt's ActivityComponent, separately from
 * DeviceListActivity's own entry; the class declares nothing else.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.selsarix.link.home.device.DeviceListActivity2_GeneratedInjector")
public class DeviceListActivity2Injector {}
