/*
 * Lists GlobalEntryPoint as an entry point of Hilt's SingletonComponent; the class declares
 * nothing else.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.selsarix.link.device.GlobalEntryPoint")
public class GlobalEntryPointHolder {}
