/*
 * Hilt entry point on the fragment component. InjectableFragment casts its generated component to
 * this type to inject a TabHomeFragment.
 */
package app.inject;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TabHomeFragment.class
)
public interface FragmentInjector {
  void injectFragment(TabHomeFragment tabHomeFragment);
}
