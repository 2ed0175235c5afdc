package app.websocket;

/**
 * State of the obrr WebSocket link to the cloud server.
 */
public interface WsStateListener {
    default void onOpen() {
    }

    default void onWSError(String errMsg) {
    }
}
