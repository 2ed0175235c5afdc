package app.di2;

import generated.GeneratedEntryPoint;

import com.selsarix.link.home.device.DeviceListActivity2;

import component.ActivityComponent;
import install.InstallIn;
import origin.OriginatingElement;

/**
 * Installed in ActivityComponent, so this injector is available only where an activity-scoped
 * component exists.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DeviceListActivity2.class)
public interface DeviceListActivity2Component {
    void injectDeviceListActivity2(DeviceListActivity2 activity);
}
