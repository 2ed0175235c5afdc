package app.info;

/** App-wide info that analytics attach to events: build flavor, current TV, phone extras. */
public final class ConfigHolder {
    private static final AppInfoBuilder appInfoBuilder = new AppInfoBuilder();
    private static final ExtraInfo extraInfo = new ExtraInfo();
    private static volatile DeviceInfo deviceInfo;

    private ConfigHolder() {
    }

    public static AppInfoBuilder getAppInfoBuilder() {
        return appInfoBuilder;
    }

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }

    public static ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public static class AppInfoBuilder {
        /** Build flavor; this build has none. */
        public String flavor;
    }

    public static class ExtraInfo {
        public String phoneMac;
    }
}
