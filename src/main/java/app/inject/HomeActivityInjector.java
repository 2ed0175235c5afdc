/*
 * Hilt entry point on the activity component. Casting the generated activity component to this
 * interface and calling its method fills a HomeActivity's injected fields.
 */
package app.inject;

import com.selsarix.link.home.HomeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HomeActivity.class
)
public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
