/*
 * Declares a Hilt entry point on the activity component. Casting that component to this interface
 * and calling its one method injects a DeviceAccountActivity's fields.
 */
package app.inject;

import com.selsarix.link.home.DeviceAccountActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeviceAccountActivity.class
)
public interface DeviceAccountActivityInjector {
  void injectDeviceAccountActivity(DeviceAccountActivity deviceAccountActivity);
}
