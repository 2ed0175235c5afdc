package app.info;

/** The connected TV as analytics report it (see DeviceManager.saveCurrentDevice). */
public class DeviceInfo {
    public String deviceId;
    public String deviceName;
    public String model;
    public String chip;
    public String version;
    public String mac;

    /** Setter names follow the generic device fields; each stores the TV value DeviceManager hands in. */
    public static class DeviceInfoBuilder {
        private final DeviceInfo info = new DeviceInfo();

        public static DeviceInfoBuilder create() {
            return new DeviceInfoBuilder();
        }

        public DeviceInfoBuilder setModel(String deviceId) {
            info.deviceId = deviceId;
            return this;
        }

        public DeviceInfoBuilder setBrand(String deviceName) {
            info.deviceName = deviceName;
            return this;
        }

        public DeviceInfoBuilder setOsVersion(String mac) {
            info.mac = mac;
            return this;
        }

        public DeviceInfoBuilder setScreenSize(String model) {
            info.model = model;
            return this;
        }

        public DeviceInfoBuilder setLanguage(String chip) {
            info.chip = chip;
            return this;
        }

        public DeviceInfoBuilder setTimezone(String version) {
            info.version = version;
            return this;
        }

        public DeviceInfo build() {
            return info;
        }
    }
}
