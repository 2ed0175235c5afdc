/*
 * Lists DeviceListActivity's injector entry point for Hilt's ActivityComponent; the empty class
 * only carries this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.selsarix.link.home.device.DeviceListActivity_GeneratedInjector")
public class DeviceListActivityInjector {}
