/*
 * Hilt entry point installed in the activity component; its single method lets Dagger inject
 * dependencies into a DeviceListActivity2 instance.
 */
package app.di2;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.selsarix.link.home.device.DeviceListActivity2;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DeviceListActivity2.class)
public interface DeviceListActivity2Component {
    void injectDeviceListActivity2(DeviceListActivity2 activity);
}
