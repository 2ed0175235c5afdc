package app.session;

/** Host-supplied device token (see SessionManager.setDeviceProvider). */
public interface DeviceProvider {
    String getToken();
}
