package app.info;

/**
 * Process-wide holder of the current TV's DeviceInfo; null when no device is current.
 */
public class ConfigHolder {
    private static volatile DeviceInfo deviceInfo;

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }
}
