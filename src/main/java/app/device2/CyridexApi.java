/*
 * Keeps one app-wide link to the obrr P2P SDK and tells the rest of the app how it goes. init()
 * hands the SDK credentials from CyridexServerUtil plus this device's IDs, installs the websocket,
 * server-connector and file-transfer callbacks, then registers a default-network callback.
 * connectDevice and retryConnect open a controlling tunnel to targetID; the outcome reaches
 * ConnectionListeners either at once or later through serverConnectorListener, and every
 * ConnectionListener call is posted through MainThreadExecutor. Tunnel content is parsed as
 * CLMessage JSON and posted on EventBus, while chosen websocket events go to MessageListeners.
 * connectDevice does nothing until onTunnelServiceReady has set tunnelReady, so init() must run
 * first.
 */
package app.device2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import com.selsarix.link.cyridex.data.CLMessage;
import com.selsarix.link.event.CyridexEvent;
import com.selsarix.link.event.MiniProgramEvent;
import com.selsarix.linksdk.LinkTaskWrapper;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLink;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLinkCallBack;
import com.selsarix.obrr_sdk.easyapi.ObrrSDKEasyApi;
import com.selsarix.obrr_sdk.easyapi.models.EasyHttpInitOpt;
import com.selsarix.obrr_sdk.easyapi.models.EasyInitOpt;
import com.selsarix.obrr_sdk.easyapi.models.UniqueTunnel;
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;
import com.selsarix.obrr_sdk.models.FileDownloadFinish;
import com.selsarix.obrr_sdk.models.FileDownloadProgress;
import com.selsarix.obrr_sdk.models.FileDownloadStart;
import com.selsarix.obrr_sdk.models.LogConfig;
import com.selsarix.obrr_sdk.models.WebSocketRecMessage;

import app.analytics.ConnectTracker;
import app.delegates.ApplicationHolder;
import app.delegates.NetworkUtil2;
import app.executor.MainThreadExecutor;
import app.websocket.ClientIDListener;
import app.websocket.ConnectionListener;
import app.websocket.MessageListener;
import app.websocket.WsStateListener;
import device2.DeviceIdUtil;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class CyridexApi {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile CyridexApi instance;

    public static final String TAG = "CyridexApi";
    /**
     * Set true only after every init step has finished, so later init() calls return early and do
     * not register callbacks a second time.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public ObrrSDKEasyApi easyApi = ObrrSDKEasyApi.getInstance();
    public String userID;
    public String deviceID;

    /**
     * Remote ID of the device being connected to. connectDevice and setTargetID set it, disconnect
     * and reset clear it to null, and the network callback, send methods, host mapping and delayed
     * disconnect all read it.
     */
    public String targetID;
    /**
     * Empty until onTunnelServiceReady stores the SDK's client ID; isReady treats an empty value
     * as not ready.
     */
    public AtomicReference<String> clientID = new AtomicReference<>("");

    // 1: websocket online, 2: websocket error
    public int connectState = 0;
    /**
     * Becomes true in onTunnelServiceReady, and nothing in this class sets it back to false;
     * connectDevice refuses to connect while it is false.
     */
    public AtomicBoolean tunnelReady = new AtomicBoolean(false);

    // remoteID -> tunnelID of tunnels where this side is not controlling
    public Map<String, String> tunnelIDMap = new ConcurrentHashMap<>();

    /**
     * Copy-on-write sets let a listener add or remove itself while a notification loop is
     * iterating, and adding the same listener twice keeps one entry.
     */
    public Set<ClientIDListener> clientIDListeners = new CopyOnWriteArraySet<>();
    public Set<ConnectionListener> connectResultListeners = new CopyOnWriteArraySet<>();
    public Set<MessageListener> messageListeners = new CopyOnWriteArraySet<>();
    public Set<WsStateListener> webSocketListeners = new CopyOnWriteArraySet<>();

    public Context context = ApplicationHolder.getApplication();
    /**
     * Single timer thread that runs the delayed not-ready checks scheduled from onPreDisconnect.
     */
    public Timer timer = new Timer();

    /**
     * Lazily built singleton; the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static CyridexApi getInstance() {
        if (instance == null) {
            synchronized (CyridexApi.class) {
                if (instance == null) {
                    instance = new CyridexApi();
                }
            }
        }
        return instance;
    }

    /**
     * Runs about 5 s after onPreDisconnect through disconnectTask. It drops the tunnel to the
     * current targetID only if one is set and the SDK still reports it not ready.
     */
    private void disconnectIfNotReady() {
        if (TextUtils.isEmpty(targetID)) {
            return;
        }
        boolean ready = easyApi.isDeviceConnectReady(targetID);
        if (ready) {
            return;
        }
        easyApi.disconnectP2P(targetID);
    }

    /**
     * Meant for connectTaskRunnable. Unlike calling retryConnect directly, it returns quietly when
     * the tunnel is already ready, so listeners get no repeated success result.
     */
    private void connectIfNotReady() {
        Log.d(TAG, "connectTask() mTargetID=" + targetID);
        if (TextUtils.isEmpty(targetID)) {
            return;
        }

        boolean ready = easyApi.isDeviceConnectReady(targetID);
        if (ready) {
            return;
        }
        Log.d(TAG, "connectTask()");
        retryConnect(targetID);
    }

    public void init() {
        Log.d(TAG, "init: ========================================");
        if (initialized.get()) {
            Log.d(TAG, "init: hasInit");
            return;
        }
        // 用户ID
        userID = "Cyridex_Android";
        // 设备唯一标识
        deviceID = DeviceIdUtil.INSTANCE.getUniqueDid();
        Log.d(TAG, "init: deviceID = " + deviceID + " userID = " + userID);
        // Credentials come from CyridexServerUtil's static fields, which it reads from AppConfig
        // when that class loads.
        EasyInitOpt easyInitOpt = new EasyInitOpt(CyridexServerUtil.appId, CyridexServerUtil.appKey, CyridexServerUtil.appSecret, CyridexServerUtil.serviceName, deviceID, userID);
        EasyHttpInitOpt easyHttpInitOpt = new EasyHttpInitOpt("static", context.getCacheDir().getAbsolutePath(), "remote", "remote_map");

        // Both callbacks are installed before initEasySDK, so they are in place before the SDK
        // starts.
        easyApi.setWebSocketLinkCallBack(webSocketCallBack);
        easyApi.setServerConnectorListener(serverConnectorListener);

        LogConfig logConfig = LogConfig.WARN;

        if (TextUtils.equals("GuanWang", "ATest")) {
            logConfig = LogConfig.INFO;
        }
        // fileTransferListener is handed over here.
        easyApi.initEasySDK(context, logConfig, easyInitOpt, easyHttpInitOpt, context.getCacheDir().getAbsolutePath(), fileTransferListener, true);

        // registerDefaultNetworkCallback reports the current default network straight away, so
        // onAvailable can run at once and try to reconnect to an existing targetID.
        registerNetworkCallback();

        initialized.set(true);
    }

    /**
     * Sends a raw string to targetID; the result only goes to the log, so callers learn nothing of
     * a failure. Use sendMessage to get a callback.
     */
    public void sendContent(String message) {
        easyApi.sendContent(new IObrrSDKEasy.ISendContentResult() {
            @Override
            public void onResult(boolean result, String peerID, String errMsg) {
                Log.d(TAG, "onResult: " + result + "  errMsg = " + errMsg);
            }
        }, targetID, "Cyridex-Android", message);
    }

    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        final String tag = "NetworkCallback";
        // Starts at -1 so the first onAvailable with a target counts as a change. It is updated
        // only while targetID is set, so a change seen with no target is not recorded.
        int lastNetworkType = -1;

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            int networkType = NetworkUtil2.getNetworkType(context);
            Log.d(tag, "onAvailable: getNetworkType = " + networkType);
            // On a network type change, a tunnel that is still ready is torn down before
            // reconnecting. For example, moving from Wi-Fi to cellular gives a new type, so the
            // old tunnel is dropped and retryConnect opens a new one.
            if (!TextUtils.isEmpty(targetID)) {
                if (lastNetworkType != networkType) {
                    //断开之前的链接
                    boolean ready = easyApi.isDeviceConnectReady(targetID);
                    if (ready) {
                        Log.d(tag, "onAvailable: 断开之前的连接");
                        easyApi.disconnectP2P(targetID);
                    }
                    lastNetworkType = networkType;
                }
            }
            // Runs on every onAvailable with a target, even with an unchanged type; retryConnect
            // then reports success at once if the tunnel is still ready.
            if (!TextUtils.isEmpty(targetID)) {
                retryConnect(targetID);
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Log.d(tag, "onLost: ");
            if (!TextUtils.isEmpty(targetID)) {
                boolean ready = easyApi.isDeviceConnectReady(targetID);
                if (ready) {
                    Log.d(tag, "onLost: " + "断开连接");
                    easyApi.disconnectP2P(targetID);
                }
            }
        }
    };

    public IObrrSDKEasy.IServerConnectorListener serverConnectorListener = new IObrrSDKEasy.IServerConnectorListener() {
        // Parses content with Gson, then posts by appTargetID. Malformed JSON throws and is caught
        // here. Null or empty content makes Gson return null, so reading message.id throws a
        // NullPointerException, which the same catch takes, and nothing is posted.
        public final void receiveMessage(String remoteID, String content) {
            try {
                CLMessage message = new Gson().fromJson(content, CLMessage.class);
                String id = message.id;
                Log.d(TAG, "receiveMessage content = " + message);
                // Only appTargetID "selsarix-link-client" goes out as CyridexEvent. Any other value,
                // null included, goes out as MiniProgramEvent.
                if (TextUtils.equals("selsarix-link-client", message.appTargetID)) {
                    EventBus.getDefault().post(new CyridexEvent(remoteID, message));
                } else {
                    EventBus.getDefault().post(new MiniProgramEvent(remoteID, message));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onContentReceived(UniqueTunnel tunnel, boolean isControlling, String sendTime, String msgID, String content) {
            Log.d(TAG, "onContentReceived sid =" + tunnel.getRemoteID() + ",tid=" + tunnel.getTunnelID() + ",isControlling=" + isControlling);
            receiveMessage(tunnel.getRemoteID(), content);
        }

        @Override
        public void onTunnelServiceReady(String clientID) {
            Log.d(TAG, "onTunnelServiceReady clientID=" + clientID);
            CyridexApi.this.clientID.set(clientID);
            tunnelReady.set(true);
            if (clientIDListeners != null) {
                for (ClientIDListener item : clientIDListeners) {
                    item.onClientIDReady(clientID);
                }
            }
        }

        @Override
        public void onConnectLinkChanged(UniqueTunnel tunnel, boolean isControlling) {
            Log.d(TAG, "onConnectLinkChanged sid = " + tunnel.getRemoteID() + ",tid=" + tunnel.getTunnelID() + ",isControlling=" + isControlling);
        }

        @Override
        public void onSameRemoteIDConnectKickOff(UniqueTunnel tunnel) {
            Log.d(TAG, "onSameRemoteIDConnectKickOff");
        }

        @Override
        public void onReadyToSend(UniqueTunnel tunnel, boolean isReadyToSend) {
            Log.d(TAG, "onReadyToSend: " + tunnel.getTunnelID() + " readyToSend = " + isReadyToSend);
            if (isReadyToSend) {
                ConnectTracker.onConnectEnd(tunnel.getRemoteID(), "success", null);
                if (TextUtils.equals(targetID, tunnel.getRemoteID())) {
                    Log.d(TAG, "当前选中的设备已经连接");
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            for (ConnectionListener listener : connectResultListeners) {
                                listener.onResult(0, "连接成功", targetID);
                            }
                        }
                    });
                } else {
                    Log.d(TAG, "onConnected: remoteID 不一致");
                }
            } else {
                Log.w(TAG, "onConnected but not ready to send ,wait !");
            }
        }

        @Override
        public void onConnected(UniqueTunnel tunnel, boolean isControlling) {
            Log.d(TAG, "onConnected remoteID = " + tunnel.getRemoteID() + " tunnelID=" + tunnel.getTunnelID() + " isControlling=" + isControlling);
            if (!isControlling) {
                tunnelIDMap.put(tunnel.getRemoteID(), tunnel.getTunnelID());
            }
        }

        @Override
        public void onConnectFailed(UniqueTunnel tunnel, String errReason) {
            Log.d(TAG, "onConnectFailed: remoteID = " + tunnel.getRemoteID() + " errReason = " + errReason);

            ConnectTracker.onConnectEnd(tunnel.getRemoteID(), "fail", errReason);
        }

        @Override
        public void onConnectUnStable(UniqueTunnel tunnel, boolean isControlling) {
            Log.d(TAG, "onConnectUnStable sid = " + tunnel.getRemoteID() + ",tid=" + tunnel.getTunnelID() + ",isControlling=" + isControlling);
            if (isControlling) {
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ConnectionListener listener : connectResultListeners) {
                            listener.onUnStable(tunnel.getRemoteID());
                        }
                    }
                });
            }
        }

        @Override
        public void onDisconnected(UniqueTunnel tunnel, boolean isControlling, String erro) {
            Log.d(TAG, "onDisconnected sid = " + tunnel.getRemoteID() + ", tid=" + tunnel.getTunnelID()  + ", isControlling=" + isControlling + ", erro = " + erro);
            if (isControlling) {
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ConnectionListener listener : connectResultListeners) {
                            listener.onDisconnect(tunnel.getRemoteID());
                        }
                    }
                });
            }
        }

        @Override
        public void onPreDisconnect(UniqueTunnel tunnel, boolean isControlling) {
            Log.d(TAG, "onPreDisconnect sid = " + tunnel.getRemoteID() + ", tid = " + tunnel.getTunnelID() + ", isControlling = " + isControlling);
            if (isControlling) {
                // after 5s, drop the tunnel if it is still not ready
                timer.schedule(new LinkTaskWrapper(disconnectTask()).task(), 5000);
            }
        }
    };

    public IWebSocketLinkCallBack webSocketCallBack = new IWebSocketLinkCallBack() {

        @Override
        public void onWSError(String errMsg) {
            Log.d(TAG, "onWSError: " + errMsg);
            // 2 and, in onWSOnline, 1 are the only values set; isConnected is true only for 1.
            connectState = 2;
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    for (WsStateListener listener : webSocketListeners) {
                        listener.onWSError(errMsg);
                    }
                }
            });
        }

        @Override
        public void onWSMessage(WebSocketRecMessage msg) {
            // Fields are logged before dispatch, so events that dispatchEvent drops still show in
            // the log.
            Log.d(TAG, "onWSMessage: id = "+ msg.id + " target_id = " + msg.target_id + " event = " + msg.event + " data = "+msg.data);
            dispatchEvent(msg);
        }

        @Override
        public void onWSOnline(String id, String name, String version, String onlineTime) {
            Log.d(TAG, "onWSOnline: ");
            connectState = 1;
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    for (WsStateListener listener : webSocketListeners) {
                        listener.onOpen();
                    }
                }
            });

        }

        @Override
        public void onWSSendResult(String id, boolean result, String errMsg) {
            Log.d(TAG, "onWSSendResult: " + result);
        }

        // Only the seven listed events reach MessageListeners, on the main thread; any other event
        // is dropped. A null event makes the string switch throw a NullPointerException.
        public final void dispatchEvent(WebSocketRecMessage msg) {

            switch (msg.event) {
                case "standby":
                case "offline":
                case "device_auth":
                case "server_forbidden":
                case "online":
                case "unbind":
                case "bind":
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            for (MessageListener listener : messageListeners) {
                                listener.onMessage(msg);
                            }
                        }
                    });
                    break;
            }
        }
    };

    public IObrrSDKEasy.IFileTransferServerListener fileTransferListener = new IObrrSDKEasy.IFileTransferServerListener() {
        @Override
        public void onReceivedStart(UniqueTunnel tunnel, String remoteID, String uniqueKey, FileDownloadStart msg) {

        }

        @Override
        public void onReceivedProgress(UniqueTunnel tunnel, String remoteID, String uniqueKey, FileDownloadProgress msg) {

        }

        @Override
        public void onReceivedFinish(UniqueTunnel tunnel, String remoteID, String uniqueKey, FileDownloadFinish msg) {

        }

        @Override
        public void onReceivedInterruptedErr(UniqueTunnel tunnel, String remoteID, String uniqueKey, String errMsg) {

        }
    };

    public final void registerNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callback follows the system's default network only, so a change between networks
        // shows up as onAvailable for the new one.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * The parameter shadows the field. The TUNNEL_ALREADY_EXISTED branch checks readiness with the
     * field this.targetID, but listeners get the parameter. Possible results: already ready gives
     * onResult(0) now; TUNNEL_CONNECT_SUCCESS waits for onReadyToSend; TUNNEL_CONNECT_FAILED gives
     * onResult(-1); an existing tunnel that is not ready reports nothing.
     */
    public final void retryConnect(String targetID) {
        Log.d(TAG, "retry: ");

        if (TextUtils.isEmpty(targetID)) {
            return;
        }
        boolean ready = easyApi.isDeviceConnectReady(targetID);
        if (ready) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    for (ConnectionListener listener : connectResultListeners) {
                        listener.onResult(0, "连接成功", targetID);
                    }
                }
            });
            return;
        }

        IObrrSDKEasy.ERtmTunnelState connectResult = easyApi.connectPeerAsControlling(targetID, serverConnectorListener);
        Log.d(TAG, "retry(String sessionID) sessionID = " + targetID + " connect failed -> " + connectResult.toString());
        switch (connectResult) {
            case TUNNEL_CONNECT_SUCCESS:
                Log.d(TAG, "retry: 创建连接成功，等待onConnected回调");
                break;
            case TUNNEL_CONNECT_FAILED:
                Log.d(TAG, "retry: 创建连接失败");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ConnectionListener listener : connectResultListeners) {
                            listener.onResult(-1, "连接失败", targetID);
                        }
                    }
                });
                break;
            case TUNNEL_ALREADY_EXISTED:
                ready = easyApi.isDeviceConnectReady(this.targetID);
                if (ready) {
                    Log.d(TAG, "retry: 连接成功 回调结果给UI");
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            for (ConnectionListener listener : connectResultListeners) {
                                listener.onResult(0, "连接成功", targetID);
                            }
                        }
                    });
                }
                break;
        }
    }

    public void sendMessage(CLMessage message, IObrrSDKEasy.ISendContentResult callback) {
        // Serialised with a new Gson each call and sent to the current targetID; the caller's
        // callback gets the SDK's result.
        String content = new Gson().toJson(message);
        Log.d(TAG, "send msg: id = " + targetID);
        Log.d(TAG, "send msg: content = " + content);
        easyApi.sendContent(callback,targetID, "Cyridex-Android", content);
    }

    public final void unregisterNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered; it is caught so this can be called safely more than once.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        // Same as disconnect, but also clears the device history kept by DeviceManager.
        easyApi.disconnectP2P(targetID);
        targetID = null;
        DeviceManager.getInstance().clearHistoryDevice();
    }
    public void connectDevice(String targetID) {
        connectDevice(targetID, false, null);
    }

    /**
     * Reports to both the listener passed in and every registered ConnectionListener. A
     * TUNNEL_CONNECT_SUCCESS result comes later through onReadyToSend, which reaches only
     * registered listeners, so the passed listener then hears nothing.
     */
    public void connectDevice(String targetID, boolean fromHistory, ConnectionListener listener) {
        Log.d(TAG, "connectDevice: manual = " + fromHistory + " is tunnel ready = " + tunnelReady);
        // Returns without calling any listener, so callers must wait for onTunnelServiceReady,
        // through a ClientIDListener, before connecting.
        if (!tunnelReady.get()) {
            Log.d(TAG, "connectDevice: obrr not ready !!!");
            return;
        }

        // Asking again for the current, ready target gives an immediate success and opens no new
        // tunnel.
        if (TextUtils.equals(this.targetID, targetID) && easyApi.isDeviceConnectReady(this.targetID)) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onResult(0, "连接成功", targetID);
                    }
                    for (ConnectionListener item : connectResultListeners) {
                        item.onResult(0, "连接成功", targetID);
                    }
                }
            });
            return;
        }

        // targetID is replaced before the connect call, so onReadyToSend, the network callback and
        // delayed checks compare against the new target.
        this.targetID = targetID;

        IObrrSDKEasy.ERtmTunnelState connectResult = easyApi.connectPeerAsControlling(targetID, serverConnectorListener);
        Log.d(TAG, "connectDevice: connectResult = " + connectResult);
        switch (connectResult) {
            case TUNNEL_CONNECT_SUCCESS:
                Log.d(TAG, "connectDevice: 创建连接成功，等待onConnected回调");
                // Opens a ConnectTracker record that onReadyToSend or onConnectFailed closes with
                // onConnectEnd.
                ConnectTracker.onConnectStart(targetID, fromHistory);
                break;
            case TUNNEL_CONNECT_FAILED:
                Log.d(TAG, "connectDevice: 创建连接失败");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(-1, "连接失败", targetID);
                        }
                        for (ConnectionListener item : connectResultListeners) {
                            item.onResult(-1, "连接失败", targetID);
                        }
                    }
                });
                break;
            case TUNNEL_ALREADY_EXISTED:
                // An existing tunnel that is not yet ready gives no callback here; success then
                // comes through onReadyToSend.
                boolean ready = easyApi.isDeviceConnectReady(this.targetID);
                if (ready) {
                    Log.d(TAG, "connectDevice: 连接成功 回调结果给UI");
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(0, "连接成功", targetID);
                            }
                            for (ConnectionListener item : connectResultListeners) {
                                item.onResult(0, "连接成功", targetID);
                            }
                        }
                    });
                }
                break;
        }
    }

    public void disconnect() {
        Log.d(TAG, "disconnect: ");
        // The tunnel is dropped before targetID is cleared, so later network callbacks no longer
        // reconnect.
        easyApi.disconnectP2P(targetID);
        targetID = null;
    }

    public String generateHostMapping(String path) {
        // Builds the mapping for the current targetID, so its value depends on which device is
        // selected at call time.
        return easyApi.generateHttpOverP2PHostMapping(this.targetID, path);
    }

    public String getClientID() {
        return clientID.get();
    }

    public String getHttpMappingPath(String remoteID, String path) {
        return easyApi.getHttpOverP2PMappingPath(remoteID, path);
    }

    public String getHttpOverP2PMappingPath(String remoteID, String path) {
        return easyApi.getHttpOverP2PMappingPath(remoteID, path);
    }

    public String generateHttpOverP2PHostMapping(String path) {
        return generateHostMapping(path);
    }

    public boolean isTunnelReady() {
        return tunnelReady.get();
    }

    public boolean isSameHost() {
        // False with no target; otherwise the SDK decides whether the target is on the same host.
        if (TextUtils.isEmpty(targetID)) {
            return false;
        }
        return easyApi.isRemoteIDInSameHost(targetID);
    }

    public boolean isConnected() {
        // Reflects only the websocket state from webSocketCallBack, not whether any P2P tunnel is
        // up.
        return connectState == 1;
    }

    public void queryClientOnline(String clientID, IWebSocketLink.IQueryClientIDIsOnLineCallBack callBack) {
        easyApi.queryClientIsOnLineInThread(clientID, callBack);
    }

    public void addResultListener(ConnectionListener listener) {
        connectResultListeners.add(listener);
    }

    public void removeResultListener(ConnectionListener listener) {
        connectResultListeners.remove(listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addClientIDListener(ClientIDListener listener) {
        clientIDListeners.add(listener);
    }

    public void removeClientIDListener(ClientIDListener listener) {
        clientIDListeners.remove(listener);
    }

    public void removeInitCallback(ClientIDListener listener) {
        removeClientIDListener(listener);
    }


    public void addWebSocketListener(WsStateListener listener) {
        webSocketListeners.add(listener);
    }

    public void removeWebSocketListener(WsStateListener listener) {
        webSocketListeners.remove(listener);
    }

    public void reInitDevice(String DeviceID) {
        easyApi.reInitDeviceChanged(DeviceID);
    }

    public void reInitUser(String newUserID) {
        easyApi.reInitUserChanged(newUserID);
    }

    public void setTargetID(String DeviceID) {
        this.targetID = DeviceID;
    }

    public boolean isReady() {
        // Needs both a client ID from onTunnelServiceReady and a tunnel to targetID that the SDK
        // reports ready.
        if (TextUtils.isEmpty(clientID.get())) {
            return false;
        }
        if (!easyApi.isDeviceConnectReady(targetID)) {
            return false;
        }
        return true;
    }

    public final Runnable disconnectTask() {
        // onPreDisconnect wraps this in LinkTaskWrapper and schedules it on timer.
        return () -> disconnectIfNotReady();
    }

    public final Runnable connectTaskRunnable() {
        return () -> connectIfNotReady();
    }
}
