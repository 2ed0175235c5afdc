/*
 * Lists TabHomeFragment's injector entry point for Hilt's FragmentComponent, not
 * ActivityComponent; the class declares nothing else.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.selsarix.link.home.TabHomeFragment_GeneratedInjector")
public class TabHomeFragmentInjector {}
