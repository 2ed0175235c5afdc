/*
 * Lists IDeviceRepoModule for Hilt to install in SingletonComponent; the empty class only carries
 * this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.selsarix.link.device.IDeviceRepoModule")
public class DeviceRepoModuleHolder {}
