/*
 * Callback with no arguments that SessionManager only stores and returns.
 */
package app.session;

public interface RemoteLoginListener {
    void onRemoteLogin();
}
