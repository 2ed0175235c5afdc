/*
 * Lists ApiModule for Hilt to install in SingletonComponent; the class declares nothing else.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.selsarix.link.network.api.ApiModule")
public class ApiModuleHolder {}
