/*
 * Lists FragmentComponentManager's FragmentComponentBuilderEntryPoint as an entry point of Hilt's
 * ActivityComponent; the empty class only carries this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint")
public class FragmentComponentBuilderEntryPointHolder {}
