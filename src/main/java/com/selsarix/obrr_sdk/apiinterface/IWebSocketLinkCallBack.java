/*
 * Receives WebSocket link events: send results per target client, online notice with identity
 * fields, incoming messages and errors.
 */
package com.selsarix.obrr_sdk.apiinterface;

import com.selsarix.obrr_sdk.models.WebSocketRecMessage;

public interface IWebSocketLinkCallBack {

    void onWSSendResult(String targetClientId, boolean isValid, String message);
    void onWSOnline(String clientID, String devicePkg, String userID, String deviceID);
    void onWSMessage(WebSocketRecMessage webSocketRecMessage);
    void onWSError(String message);

}
