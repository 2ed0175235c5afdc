/*
 * Manages peer-to-peer links through the SDK's easy API as a process-wide singleton: it opens one
 * controlling connection to a remote ID at a time, accepts incoming controlled connections, and
 * exchanges CLMessage objects over them. init wires the SDK listeners, and
 * mServerConnectorListener then keeps the connection-state map, the connecting and connected IDs
 * and the tunnel map current, passing events to two ConnectCallBack instances. Failed or unstable
 * links are retried or dropped by Timer tasks that run one or five seconds later. Network
 * availability changes retry or disconnect the connected session. setLinkConfig must come before
 * init, because init reads its fields.
 */
package com.selsarix.linksdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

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

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkedManager {
    public static final String TAG = "LinkedManager";
    private SingleNetworkReceiver mNetworkReceiver = new SingleNetworkReceiver();
    private ConnectCallBack mConnectCallback;
    private Timer mTimer;
    private ObrrSDKEasyApi mSDKEasyApi;
    private Context mContext;
    /**
     * Last reported state per remote ID, from both controlling and controlled tunnels. Only
     * Connected makes an ID a valid send target, and broadcasts go to every key here whatever its
     * state.
     */
    private Map<String, P2PConnectState> mConnectStateMap;
    // remote ID -> tunnel ID of connections accepted as the controlled side
    private Map<String, String> mConnectRemoteIDTurnIDMap;
    /**
     * Remote ID whose controlling connection is in progress. It is null once the result is known,
     * so onConnected, onDisconnected and retryConnectingTask can tell a pending attempt from a
     * finished one. It is read and written from caller threads, SDK callbacks and the Timer
     * thread.
     */
    private volatile String mConnectingSessionID;
    /**
     * Remote ID of the current controlling connection. It is the default target for sendMessage
     * and the session that network changes retry or disconnect.
     */
    private volatile String mConnectedSessionID;
    // remote IDs whose state is dropped once their disconnect is reported
    private List<String> mDeleteConnectList;
    /**
     * Created in registerNetWorkListener. A null value makes unRegisterNetWork take its receiver
     * branch instead.
     */
    private ConnectivityManager.NetworkCallback mHighVersionNetWorkCallBack = null;
    private LinkConfig mLinkConfig;
    private LocalClientIDListener mClientIDListener;
    private ServerMessageReceiver mServerMessageReceiver;
    /**
     * Only logs incoming file-transfer events. Files sent by peers are reached through
     * HTTP-over-P2P mapping paths in receiveMessage instead.
     */
    private IObrrSDKEasy.IFileTransferServerListener mServerFileListener = new IObrrSDKEasy.IFileTransferServerListener() {
        @Override
        public void onReceivedStart(UniqueTunnel uniqueTunnel, String fileName, String fileMD5, FileDownloadStart fileDownloadStart) {
            Log.i(TAG, "mServerFileListener onReceivedStart");
        }

        @Override
        public void onReceivedProgress(UniqueTunnel uniqueTunnel, String fileName, String fileMD5, FileDownloadProgress fileDownloadProgress) {
            Log.i(TAG, "mServerFileListener onReceivedProgress");

        }

        @Override
        public void onReceivedFinish(UniqueTunnel uniqueTunnel, String fileName, String fileMD5, FileDownloadFinish fileDownloadFinish) {
            Log.i(TAG, "mServerFileListener onReceivedFinish");

        }

        @Override
        public void onReceivedInterruptedErr(UniqueTunnel uniqueTunnel, String fileName, String fileMD5, String reason) {
            Log.i(TAG, "mServerFileListener onReceivedInterruptedErr");
        }
    };
    /**
     * Gets the events of controlled connections, which peers start. mConnectCallback gets those of
     * controlling connections started by connectDevice.
     */
    private ConnectCallBack mReceiveConnectCallback;
    private IObrrSDKEasy.IServerConnectorListener mServerConnectorListener = new IObrrSDKEasy.IServerConnectorListener() {
        @Override
        public void onConnectUnStable(UniqueTunnel uniqueTunnel, boolean isControlling) {
            Log.i(TAG, "onConnectUnStable sid = " + uniqueTunnel.getRemoteID() + ",tid=" + uniqueTunnel.getTunnelID() + ",isControlling=" + isControlling);
            saveConnectState(uniqueTunnel.getRemoteID(), P2PConnectState.ConnectUnStable);
            if (null != mConnectCallback && isControlling) {
                mConnectCallback.onUnStable(uniqueTunnel.getRemoteID());
            }
            if (null != mReceiveConnectCallback && !isControlling) {
                mReceiveConnectCallback.onUnStable(uniqueTunnel.getRemoteID());
            }
        }

        @Override
        public void onConnected(UniqueTunnel uniqueTunnel, boolean isControlling) {
            Log.i(TAG, "onConnected sid = " + uniqueTunnel.getRemoteID() + ",tid=" + uniqueTunnel.getTunnelID() + ",isControlling=" + isControlling);
            saveConnectState(uniqueTunnel.getRemoteID(), P2PConnectState.Connected);
            // A controlling tunnel finishes connectDevice or retry only when its remote ID is the
            // pending or current one. Any other controlling tunnel gets its Connected state saved
            // with no callback. For example, after connectDevice("B"), onConnected for B sets the
            // connected ID to B, clears the pending ID and reports code 0.
            if ((uniqueTunnel.getRemoteID().equals(mConnectingSessionID) || uniqueTunnel.getRemoteID().equals(mConnectedSessionID)) && isControlling) {
                mConnectingSessionID = null;
                mConnectedSessionID = uniqueTunnel.getRemoteID();
                if (null != mConnectCallback) {
                    mConnectCallback.onResult(0, "连接成功", mConnectedSessionID);
                } else {
                    Log.w(TAG, "onConnected but not ready to send ,wait !");
                }
            } else if(!isControlling) {
                // The tunnel ID is recorded so that onDisconnected can tell whether a later
                // disconnect belongs to this tunnel.
                mConnectRemoteIDTurnIDMap.put(uniqueTunnel.getRemoteID(), uniqueTunnel.getTunnelID());
                if(null != mReceiveConnectCallback){
                    mReceiveConnectCallback.onResult(0, "连接成功", uniqueTunnel.getRemoteID());
                } else {
                    Log.w(TAG, "onConnected but not ready to send ,wait !");
                }
            }
        }

        @Override
        public void onDisconnected(UniqueTunnel uniqueTunnel, boolean isControlling, String reason) {
            Log.i(TAG, "onDisconnected sid = " + uniqueTunnel.getRemoteID() + ",tid=" + uniqueTunnel.getTunnelID() + ",isControlling=" + isControlling);
            if (isControlling) {
                saveConnectState(uniqueTunnel.getRemoteID(), P2PConnectState.Disconnected);
                if (null != mConnectCallback) {
                    mConnectCallback.onDisconnect(uniqueTunnel.getRemoteID());
                }
            } else {
                String remoteID = uniqueTunnel.getRemoteID();
                String tunnelID = uniqueTunnel.getTunnelID();
                // A controlled-side disconnect is reported only when the remote ID has a saved
                // state and its recorded tunnel ID matches. A disconnect from an older tunnel that
                // arrives after a newer one connected for the same ID leaves the state and
                // callback untouched.
                if (!mConnectStateMap.containsKey(remoteID) || !TextUtils.equals(mConnectRemoteIDTurnIDMap.get(remoteID), tunnelID)) {
                } else {
                    saveConnectState(uniqueTunnel.getRemoteID(), P2PConnectState.Disconnected);
                    if (null != mReceiveConnectCallback) {
                        mReceiveConnectCallback.onDisconnect(remoteID);
                    }
                }
            }

            if (isControlling) {
                if (uniqueTunnel.getRemoteID().equals(mConnectedSessionID)) {
                    mConnectedSessionID = null;
                }
                // The connecting ID is cleared before retrying, so a pending retryConnectingTask
                // for it returns early instead of retrying a second time, unless the retry's
                // request goes out and sets it again for its onConnected.
                if (uniqueTunnel.getRemoteID().equals(mConnectingSessionID)) {
                    mConnectingSessionID = null;
                    retry(uniqueTunnel.getRemoteID());
                }
            } else {
                // IDs queued by removeDeviceConnect lose their saved state here. This is the only
                // place that takes entries out of the state map or the delete list.
                if (mDeleteConnectList.contains(uniqueTunnel.getRemoteID())) {
                    mConnectStateMap.remove(uniqueTunnel.getRemoteID());
                    mDeleteConnectList.remove(uniqueTunnel.getRemoteID());
                }
            }
        }

        @Override
        public void onPreDisconnect(UniqueTunnel uniqueTunnel, boolean isControlling) {
            // The link counts as unstable, not disconnected, until the SDK reports onDisconnected.
            saveConnectState(uniqueTunnel.getRemoteID(), P2PConnectState.ConnectUnStable);
            Log.i(TAG, "onPreDisconnect sid = " + uniqueTunnel.getRemoteID() + ", tid = " + uniqueTunnel.getTunnelID() + ", isControlling = " + isControlling);
            if (isControlling) {
                // disconnect later if the link has not recovered by then
                mTimer.schedule(new LinkTaskWrapper(disConnectTask()).task(), 5000);
            }
        }

        @Override
        public void onReadyToSend(UniqueTunnel uniqueTunnel, boolean readyToSend) {
            // Readiness is forwarded only to mConnectCallback, for tunnels on either side.
            Log.i(TAG, "onReadyToSend sid = " + uniqueTunnel.getRemoteID() + ",readyToSend=" + readyToSend);

            if (null != mConnectCallback) {
                if (readyToSend) {
                    mConnectCallback.onReadyToSend(uniqueTunnel.getRemoteID());
                } else {
                    mConnectCallback.onNotReadyToSend(uniqueTunnel.getRemoteID());
                }
            }
        }

        @Override
        public void onSameRemoteIDConnectKickOff(UniqueTunnel uniqueTunnel) {
            Log.i(TAG, "onSameRemoteIDConnectKickOff");
        }

        @Override
        public void onTunnelServiceReady(String s) {
            Log.i(TAG, "onTunnelServiceReady clientID=" + s);
            if (null != mClientIDListener) {
                mClientIDListener.onClientIDChange(s);
            }
        }

        @Override
        public void onConnectFailed(UniqueTunnel uniqueTunnel, String reason) {
            Log.i(TAG, "onConnectFailed sid = " + uniqueTunnel.getRemoteID() + ",tid=" + uniqueTunnel.getTunnelID() + ",reason=" + reason);
        }

        @Override
        public void onConnectLinkChanged(UniqueTunnel uniqueTunnel, boolean isControlling) {
            Log.i(TAG, "onConnectLinkChanged sid = " + uniqueTunnel.getRemoteID() + ",tid=" + uniqueTunnel.getTunnelID() + ",isControlling=" + isControlling);
        }

        @Override
        public void onContentReceived(UniqueTunnel uniqueTunnel, boolean isControlling, String s, String s1, String s2) {
            // Only the last string argument, the encoded message, is used. The other two are
            // ignored.
            receiveMessage(uniqueTunnel.getRemoteID(), s2);
        }
    };
    /**
     * WebSocket messages are wrapped in LinkSocketMessage and forwarded only when both a receiver
     * and a message exist. Other WebSocket events are only logged.
     */
    private IWebSocketLinkCallBack mSocketLinkCallBack = new IWebSocketLinkCallBack() {
        @Override
        public void onWSMessage(WebSocketRecMessage webSocketRecMessage) {
            Log.i(TAG, "mSocketLinkCallBack onWSMessage");
            if (mServerMessageReceiver != null && webSocketRecMessage != null) {
                mServerMessageReceiver.onWSMessageReceive(new LinkSocketMessage(webSocketRecMessage));
            }
        }

        @Override
        public void onWSError(String s) {
            Log.i(TAG, "mSocketLinkCallBack onWSError");

        }

        @Override
        public void onWSOnline(String s, String s1, String s2, String s3) {
            Log.i(TAG, "mSocketLinkCallBack onWSOnline");

        }

        @Override
        public void onWSSendResult(String s, boolean b, String s1) {
            Log.i(TAG, "mSocketLinkCallBack onWSSendResult");

        }
    };
    private static LinkedManager mInstance;
    /**
     * The context passed to the first getInstance call is kept for system services and the cache
     * directory. The Timer created here runs every delayed retry and disconnect task.
     */
    private LinkedManager(Context context) {
        mContext = context;
        mTimer = new Timer();
        mSDKEasyApi = ObrrSDKEasyApi.getInstance();
        mConnectStateMap = new ConcurrentHashMap<>();
        mDeleteConnectList = new CopyOnWriteArrayList<>();
        mConnectRemoteIDTurnIDMap = new ConcurrentHashMap<>();
    }

    /**
     * A remote ID with no saved state, or one that is unstable or disconnected, counts as
     * unavailable.
     */
    private boolean available(String targetRemoteID) {
        Log.i(TAG, "available(String targetRemoteID) targetRemoteID=" + targetRemoteID + ",state=" + mConnectStateMap.get(targetRemoteID));
        return P2PConnectState.Connected.equals(mConnectStateMap.get(targetRemoteID));
    }

    /**
     * Double-checked creation. The context given on later calls is ignored.
     */
    public static LinkedManager getInstance(Context context) {
        if (null == mInstance) {
            synchronized (LinkedManager.class) {
                if (null == mInstance) {
                    mInstance = new LinkedManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Decodes an incoming message and hands it to the server message receiver. If decoding or
     * handling throws, the exception is printed and the message is dropped.
     */
    private void receiveMessage(String remoteID, String validMsg) {
        try {
            CLMessage protoMessage = CLMessage.Builder.decode(validMsg);
            Log.i(TAG, "receiveMessage messageID=" + protoMessage.id);

            switch (protoMessage.getType()) {
                case VIDEO:
                case IMAGE:
                case AUDIO:
                case DOC:
                    String relativePath = protoMessage.content;
                    // For media types, a relative path from the peer becomes that peer's
                    // HTTP-over-P2P mapping path. Content starting with "http", such as an https
                    // address, is kept as it is.
                    if (!relativePath.startsWith("http")) {
                        String httpAddress = mSDKEasyApi.getHttpOverP2PMappingPath(remoteID, relativePath);
                        Log.i(TAG, "receiveMessage httpAddress=" + httpAddress);
                        protoMessage.content = httpAddress;
                    }
                    break;
            }

            if (null != mServerMessageReceiver) {
                mServerMessageReceiver.onCLMessageReceive(protoMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default-network callback drives retry on availability and disconnect on loss, through
     * createHigVersionNetworkCallBack.
     */
    private void registerNetWorkListener() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        createHigVersionNetworkCallBack();
        connectivityManager.registerDefaultNetworkCallback(mHighVersionNetWorkCallBack);
    }

    /**
     * Connects again as the controlling side and settles the pending ID by outcome. A tunnel that
     * already exists and is Connected reports success at once. A started connection waits for
     * onConnected. Any other state clears the pending ID and reports -1.
     */
    private void retry(String sessionID) {
        Enum state = mSDKEasyApi.connectPeerAsControlling(sessionID, mServerConnectorListener);
        Log.i(TAG, "retry(String sessionID) sessionID = " + sessionID + " connect failed -> " + state.toString());
        if (state.equals(IObrrSDKEasy.ERtmTunnelState.TUNNEL_ALREADY_EXISTED) && P2PConnectState.Connected.equals(mConnectStateMap.get(sessionID))) {
            mConnectingSessionID = null;
            if (null != mConnectCallback){
                mConnectCallback.onResult(0, "连接成功", sessionID);
            }
        } else if(state.equals(IObrrSDKEasy.ERtmTunnelState.TUNNEL_CONNECT_SUCCESS)){
            // onConnected takes the result only for the ID being connected (or already connected).
            mConnectingSessionID = sessionID;
        } else {
            mConnectingSessionID = null;
            if (null != mConnectCallback) {
                mConnectCallback.onResult(-1, "连接失败", sessionID);
            }
        }
    }

    private void unRegisterNetWork() {
        // registerNetWorkListener always creates the callback, so after init this first branch is
        // the one taken.
        if (mHighVersionNetWorkCallBack != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(mHighVersionNetWorkCallBack);
        } else {
            mContext.unregisterReceiver(mNetworkReceiver);
        }
    }

    /**
     * Ends the current controlling session and stops listening for network changes.
     */
    public void close() {
        mSDKEasyApi.disconnectP2P(mConnectedSessionID);
        unRegisterNetWork();
    }

    /**
     * Starts a controlling connection, dropping any other connected session first. The
     * same-session check is taken before connectPeerAsControlling runs, because callbacks fired by
     * that call can change the connected ID.
     */
    public void connectDevice(String connectRemoteID, ConnectCallBack connectCallback) {
        if (!TextUtils.isEmpty(mConnectedSessionID) && !TextUtils.equals(mConnectedSessionID, connectRemoteID)) {
            mSDKEasyApi.disconnectP2P(mConnectedSessionID);
        }

        this.mConnectCallback = connectCallback;
        this.mConnectingSessionID = connectRemoteID;

        boolean alreadyConnectSameSession = mConnectingSessionID.equals(mConnectedSessionID);

        IObrrSDKEasy.ERtmTunnelState state = mSDKEasyApi.connectPeerAsControlling(mConnectingSessionID, mServerConnectorListener);
        // The outcomes in order: an existing, Connected tunnel succeeds at once; the same session
        // in the unstable state is dropped and retried after one second; a started connection
        // waits for onConnected; anything else schedules a retry and disconnects the pending ID.
        if (state.equals(IObrrSDKEasy.ERtmTunnelState.TUNNEL_ALREADY_EXISTED) && P2PConnectState.Connected.equals(mConnectStateMap.get(connectRemoteID))) {
            Log.i(TAG, "connectDevice connectRemoteID已经存在，并且已经连接上了");
            mConnectingSessionID = null;
            if (null != connectCallback) {
                connectCallback.onResult(0, "连接成功", connectRemoteID);
            }
        } else if (alreadyConnectSameSession && P2PConnectState.ConnectUnStable.equals(mConnectStateMap.get(connectRemoteID))) {
            Log.i(TAG, "connectDevice 相同的RemoteID, 但状态是ConnectUnStable, 主动断开连接!");
            mSDKEasyApi.disconnectP2P(mConnectedSessionID);
            mTimer.schedule(new LinkTaskWrapper(retryConnectingTask()).task(), 1000);
        } else if (state.equals(IObrrSDKEasy.ERtmTunnelState.TUNNEL_CONNECT_SUCCESS)) {

        } else {
            Log.i(TAG, "connectDevice 断开重试");
            mTimer.schedule(new LinkTaskWrapper(retryConnectingTask()).task(), 1000);
            mSDKEasyApi.disconnectP2P(mConnectingSessionID);
        }
        Log.i(TAG, "connectDevice end");
    }

    /**
     * Needs setLinkConfig first, with a non-null pathConfig, since every option value comes from
     * mLinkConfig. Listeners are attached before the SDK starts, so its first events reach this
     * class.
     */
    public void init() {
        registerNetWorkListener();
        EasyInitOpt opt = new EasyInitOpt(
                mLinkConfig.host,
                mLinkConfig.appKey,
                mLinkConfig.appSecret,
                mLinkConfig.packageName,
                mLinkConfig.deviceID,
                mLinkConfig.userID
        );

        EasyHttpInitOpt httpInitOpt = new EasyHttpInitOpt(mLinkConfig.pathConfig.rootPath, mLinkConfig.pathConfig.rootDirPath, mLinkConfig.pathConfig.remotePath, mLinkConfig.pathConfig.remoteFileMapPath);
        mSDKEasyApi.setWebSocketLinkCallBack(mSocketLinkCallBack);
        mSDKEasyApi.setServerConnectorListener(mServerConnectorListener);
        mSDKEasyApi.initEasySDK(mContext, LogConfig.INFO, opt, httpInitOpt, mContext.getCacheDir().getAbsolutePath(), mServerFileListener, true);
    }

    /**
     * Only IDs with a saved state are queued. Their state is dropped when the SDK later reports a
     * controlled-side disconnect for them.
     */
    public void removeDeviceConnect(String removeRemoteID) {
        if (null != mConnectStateMap.get(removeRemoteID)) {
            mDeleteConnectList.add(removeRemoteID);
            mSDKEasyApi.disconnectP2P(removeRemoteID);
        }
    }

    /**
     * Updates the stored config, so any later init uses the new ID, and tells the SDK to
     * reinitialise for it.
     */
    public void resetDeviceID(String newDeviceID) {
        mLinkConfig.deviceID = newDeviceID;
        mSDKEasyApi.reInitDeviceChanged(newDeviceID);
    }

    public void resetUserID(String newUserID) {
        mLinkConfig.userID = newUserID;
        mSDKEasyApi.reInitUserChanged(newUserID);
    }

    /**
     * A broadcast goes to every remote ID in the state map, each send getting its own result
     * through the same callback. A single send targets linkClientID, or the connected session when
     * that is empty, and fails with -1 unless the target is Connected.
     */
    public void sendMessage(CLMessage message, SendCLMessageCallBack sendMessageCallback) {
        if (message.broadcast) {
            for (String s : mConnectStateMap.keySet()) {
                sendMessage(message, sendMessageCallback, s);
            }
        } else {
            String remoteID = message.linkClientID;
            if(TextUtils.isEmpty(remoteID)) {
                remoteID = mConnectedSessionID;
            }
            if (!available(remoteID)) {
                if(null != sendMessageCallback) {
                    sendMessageCallback.onResult(message.id, -1, message.clientTarget + " not available");
                }
                return;
            }
            sendMessage(message, sendMessageCallback, remoteID);
        }
    }

    /**
     * Control and text types are encoded as they are. Media types may swap a local path for a
     * per-peer mapping. Types outside both groups are not sent, and the callback is not invoked
     * for them.
     */
    private void sendMessage(CLMessage message, SendCLMessageCallBack sendMessageCallback, String targetRemoteID) {
        switch (message.getType()) {
            case TEXT:
            case CANCEL:
            case CTR:
            case CONFIRM:
            case PROTO:
            case DIALOG:
            case PROGRESS:
            case RESULT:
            case AI_STANDBY:
                String text = message.encode();
                // The type name is passed along with the encoded text, and
                // SendContentResultWrapper ties the SDK's send result to the message ID for the
                // caller's callback.
                mSDKEasyApi.sendContent(new SendContentResultWrapper(message.id, sendMessageCallback), targetRemoteID, message.getType().name(), text);
                break;
            case VIDEO:
            case IMAGE:
            case AUDIO:
            case DOC:
                String filePath = message.content;
                File checkFile = new File(filePath);
                // local files are shared to the peer through an HTTP-over-P2P mapping
                if (checkFile.isFile() && checkFile.exists()) {
                    // The message content is replaced with the mapping created for this remote ID
                    // while it is encoded, then restored.
                    message.content = mSDKEasyApi.generateHttpOverP2PHostMapping(targetRemoteID, filePath);
                }
                String content = message.encode();
                // Putting the local path back lets a broadcast loop create a fresh mapping for
                // each remote ID, and leaves the caller's message unchanged.
                message.content = filePath;
                mSDKEasyApi.sendContent(new SendContentResultWrapper(message.id, sendMessageCallback), targetRemoteID, message.getType().name(), content);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createHigVersionNetworkCallBack() {
        // A newly available default network retries the connected session, and a lost one
        // disconnects it. Either way the SDK's onDisconnected and onConnected then update state
        // and callbacks.
        mHighVersionNetWorkCallBack = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                if (!TextUtils.isEmpty(mConnectedSessionID)) {
                    retry(mConnectedSessionID);
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                if (!TextUtils.isEmpty(mConnectedSessionID)) {
                    mSDKEasyApi.disconnectP2P(mConnectedSessionID);
                }
            }
        };
    }

    /**
     * Runs five seconds after a controlling onPreDisconnect. It acts on whatever session is
     * connected at that moment and disconnects it only if its state has not returned to Connected.
     */
    private Runnable disConnectTask() {
        return () -> {
            if (TextUtils.isEmpty(mConnectedSessionID))
                return;
            Log.i(TAG, "connectTask() mConnectedSessionID=" + mConnectedSessionID + ", state=" + mConnectStateMap.get(mConnectedSessionID));
            if (!TextUtils.isEmpty(mConnectedSessionID) && !P2PConnectState.Connected.equals(mConnectStateMap.get(mConnectedSessionID))) {
                Log.i(TAG, "connectTask()");
                mSDKEasyApi.disconnectP2P(mConnectedSessionID);
            }

        };
    }

    /**
     * Runs one second after connectDevice. It does nothing if the pending ID was cleared
     * meanwhile, by success, failure or the retry in onDisconnected, or if that ID has since
     * reached Connected.
     */
    private Runnable retryConnectingTask() {
        return () -> {
            if (TextUtils.isEmpty(mConnectingSessionID))
                return;
            Log.i(TAG, "connectTask() mConnectingSessionID=" + mConnectingSessionID + ", state=" + mConnectStateMap.get(mConnectingSessionID));
            if (!TextUtils.isEmpty(mConnectingSessionID) && !P2PConnectState.Connected.equals(mConnectStateMap.get(mConnectingSessionID))) {
                Log.i(TAG, "connectTask()");
                retry(mConnectingSessionID);
            }

        };
    }

    private void saveConnectState(String remoteID, P2PConnectState connectState) {
        mConnectStateMap.put(remoteID, connectState);
    }

    public void setLinkConfig(LinkConfig linkConfig) {
        this.mLinkConfig = linkConfig;
    }

    public void setLocalClientIDListener(LocalClientIDListener localClientIDListener) {
        this.mClientIDListener = localClientIDListener;
    }

    public void setReceiveConnectCallback(ConnectCallBack connectCallback) {
        this.mReceiveConnectCallback = connectCallback;
    }

    public void setServerMessageReceiver(ServerMessageReceiver serverMessageReceiver) {
        this.mServerMessageReceiver = serverMessageReceiver;
    }

    public interface LocalClientIDListener {

        void onClientIDChange(String newClientID);
    }

    public interface ServerMessageReceiver {
        void onWSMessageReceive(LinkSocketMessage linkSocketMessage);

        void onCLMessageReceive(CLMessage message);
    }

    public interface SendCLMessageCallBack {
        void onResult(String messageId, int errCode, String msg);
    }

    /**
     * Code 0 means connected and -1 means the attempt failed, as this class reports them.
     */
    public interface ConnectCallBack {
        void onResult(int code, String msg, String remoteID);

        void onUnStable(String remoteID);

        void onDisconnect(String remoteID);

        void onReadyToSend(String remoteID);

        void onNotReadyToSend(String remoteID);
    }

    /**
     * The toString overrides return the constant names, which the state log lines print.
     */
    public enum P2PConnectState {
        Connected {
            public String toString() {
                return "Connected";
            }
        },
        ConnectUnStable {
            public String toString() {
                return "ConnectUnStable";
            }
        },
        Disconnected {
            public String toString() {
                return "Disconnected";
            }
        },
    }

    /**
     * Passed field by field, in declaration order, to the SDK's HTTP init options in init.
     */
    public static class PathConfig {
        public String rootPath;
        public String rootDirPath;
        public String remotePath;
        public String remoteFileMapPath;
    }

    /**
     * Read once by init to build the SDK options. deviceID and userID are also overwritten by the
     * reset methods.
     */
    public static class LinkConfig {
        public String host;
        public String appKey;
        public String appSecret;
        public String packageName;
        public String deviceID;
        public String userID;
        public PathConfig pathConfig;
    }

    /**
     * Tracks the active network type so that only real changes act: losing all networks
     * disconnects once, and any new or different type retries the connected session.
     */
    public class SingleNetworkReceiver extends BroadcastReceiver {
        /**
         * -1 means no active network was seen. For example, moving from one network type to
         * another sets the new type and calls onConnected, with no onDisconnected in between.
         */
        public int mLinkType = -1;

        private SingleNetworkReceiver() {
        }

        public void onConnected() {
            if (!TextUtils.isEmpty(mConnectedSessionID)) {
                retry(mConnectedSessionID);
            }
        }

        public void onDisconnected() {
            if (!TextUtils.isEmpty(mConnectedSessionID)) {
                mSDKEasyApi.disconnectP2P(mConnectedSessionID);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo == null) {
                if (mLinkType != -1) {
                    mLinkType = -1;
                    onDisconnected();
                }
                return;
            }
            int type = netInfo.getType();
            if (mLinkType != type) {
                mLinkType = type;
                onConnected();
            }
        }
    }
}
