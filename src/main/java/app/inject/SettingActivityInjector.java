/*
 * Hilt entry point on the activity component. The generated activity component implements it, and
 * calling its one method injects a SettingActivity's fields.
 */
package app.inject;

import com.selsarix.link.home.SettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SettingActivity.class
)
public interface SettingActivityInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
