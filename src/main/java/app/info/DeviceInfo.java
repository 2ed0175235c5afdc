package app.info;

/**
 * The current TV as the analytics read it (SensorsTracker): id, name, model, chip, system version
 * and MAC. Built by DeviceManager.saveCurrentDevice.
 */
public class DeviceInfo {
    public String deviceId;
    public String deviceName;
    public String model;
    public String chip;
    public String version;
    public String mac;

    public static class DeviceInfoBuilder {
        private final DeviceInfo info = new DeviceInfo();

        public static DeviceInfoBuilder create() {
            return new DeviceInfoBuilder();
        }

        public DeviceInfoBuilder setDeviceId(String deviceId) {
            info.deviceId = deviceId;
            return this;
        }

        public DeviceInfoBuilder setDeviceName(String deviceName) {
            info.deviceName = deviceName;
            return this;
        }

        public DeviceInfoBuilder setModel(String model) {
            info.model = model;
            return this;
        }

        public DeviceInfoBuilder setChip(String chip) {
            info.chip = chip;
            return this;
        }

        public DeviceInfoBuilder setVersion(String version) {
            info.version = version;
            return this;
        }

        public DeviceInfoBuilder setMac(String mac) {
            info.mac = mac;
            return this;
        }

        public DeviceInfo build() {
            return info;
        }
    }
}
