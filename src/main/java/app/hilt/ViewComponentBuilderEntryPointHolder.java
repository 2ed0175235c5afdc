/*
 * Lists ViewComponentManager's ViewComponentBuilderEntryPoint as an entry point of Hilt's
 * ActivityComponent; the empty class exists only to carry this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint")
public class ViewComponentBuilderEntryPointHolder {}
