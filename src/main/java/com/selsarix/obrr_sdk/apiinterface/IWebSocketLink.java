/*
 * WebSocket link between clients. It is set up by initSDK with a context, a log config, an
 * IWebSocketLinkCallBack and the local identity, then connects, sends content to a target client
 * ID, and disconnects. Client-ID and online lookups run in a thread and report through the two
 * nested callback interfaces.
 */
package com.selsarix.obrr_sdk.apiinterface;

import android.content.Context;

import com.selsarix.obrr_sdk.models.LogConfig;

public interface IWebSocketLink {

    interface IQueryTargetClientIDCallBack {
        void onTargetClientID(boolean isValid, String deviceID, String clientID,   String devicePkg, String tag);
    }
    interface IQueryClientIDIsOnLineCallBack {
        void onUniqueClientIDOnLine(boolean isValid, String clientID, boolean isOnLine);
    }

    boolean initSDK(Context context, LogConfig config, IWebSocketLinkCallBack callBack, String clientID,
                    String devicePkg, String userID );

    String sendMessageToTargetClient(String targetClientID, String content, String tag);

    /**
     * The result arrives later through targetClientIDCallBack, together with the deviceID,
     * devicePkg and tag, and an isValid flag.
     */
    boolean queryTargetClientIDInThread(String deviceID, String devicePkg, String tag,
                                        IQueryTargetClientIDCallBack targetClientIDCallBack );

    boolean queryClientIsOnLineInThread(String clientID, IQueryClientIDIsOnLineCallBack isOnLineCallBack);

    /**
     * Introduce:connect to the webSocket server
     */
    boolean connectWebSocketLocal(String clientID, String devicePkg, String userID);

    String readLocalUniqueID();

    boolean disconnect();

    boolean isWebSocketConnected();
}
