package app.websocket;

/**
 * Told the client id once the obrr tunnel service is ready.
 */
public interface ClientIDListener {
    void onClientIDReady(String clientId);
}
