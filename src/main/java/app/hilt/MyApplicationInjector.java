/*
 * Lists MyApplication's injector entry point for Hilt's SingletonComponent; the class declares
 * nothing else.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.selsarix.link.MyApplication_GeneratedInjector")
public class MyApplicationInjector {}
