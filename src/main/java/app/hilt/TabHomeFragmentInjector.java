package app.hilt;

import aggregateddeps.AggregatedDeps;

/**
 * Fragment-level entry point, so activity and singleton bindings are reachable as well.
 */
@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.selsarix.link.home.TabHomeFragment_GeneratedInjector")
public class TabHomeFragmentInjector {}
