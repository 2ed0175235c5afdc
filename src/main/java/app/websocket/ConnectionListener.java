package app.websocket;

/**
 * Results of connecting to the target TV: code 0 is success, -1 failure.
 */
public interface ConnectionListener {
    default void onResult(int code, String message, String remoteID) {
    }

    default void onDisconnect(String remoteID) {
    }

    default void onUnStable(String remoteID) {
    }
}
