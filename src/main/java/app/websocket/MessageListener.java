package app.websocket;

import com.selsarix.obrr_sdk.models.WebSocketRecMessage;

/**
 * Receives the WebSocket events that CyridexApi passes on (bind, unbind, device_auth, ...).
 */
public interface MessageListener {
    void onMessage(WebSocketRecMessage message);
}
