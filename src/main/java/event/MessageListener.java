package event;

/**
 * Outcome of pairing a camera, posted on the bus: code "#devId" on success, else the error code.
 */
public class MessageListener {
    private final String code;
    private final String deviceName;

    public MessageListener(String code, String deviceName) {
        this.code = code;
        this.deviceName = deviceName;
    }

    public String getCode() {
        return code;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
