package app.session;

/** Host-supplied answer to whether video calls are available to this account (see SessionManager.setCapability). */
public interface CapabilityProvider {
    boolean isSupported();
}
