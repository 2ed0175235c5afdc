package device;

/** A member of the media channel as the RTC engine lists it: its uid and its state. */
public class DeviceItem {
    public int uid;
    public int state;

    public DeviceItem(int uid, int state) {
        this.uid = uid;
        this.state = state;
    }
}
