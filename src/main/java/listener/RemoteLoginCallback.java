package listener;

/** The RTM account was logged in elsewhere. */
public interface RemoteLoginCallback {
    void onRemoteLogin();
}
