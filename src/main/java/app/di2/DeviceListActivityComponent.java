package app.di2;

import generated.GeneratedEntryPoint;

import com.selsarix.link.home.device.DeviceListActivity;

import component.ActivityComponent;
import install.InstallIn;
import origin.OriginatingElement;

/**
 * Installed in ActivityComponent, so this injector is available only where an activity-scoped
 * component exists.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DeviceListActivity.class)
public interface DeviceListActivityComponent {
    void injectDeviceListActivity(DeviceListActivity activity);
}
