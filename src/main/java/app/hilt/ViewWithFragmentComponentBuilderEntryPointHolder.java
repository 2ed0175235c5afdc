/*
 * Lists ViewComponentManager's ViewWithFragmentComponentBuilderEntryPoint for Hilt's
 * FragmentComponent, whereas the plain view builder entry point sits in ActivityComponent; nothing
 * else is declared.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint")
public class ViewWithFragmentComponentBuilderEntryPointHolder {}
