/*
 * Wraps the web-socket link, RTM tunnel service and HTTP-over-P2P server singletons behind one
 * singleton that is also registered as the callback object for all three. Callers run initEasySDK,
 * which queues a service start on a main-looper handler; onWSOnline then builds rtmOptBuilder and
 * queues the RTM start, and onRtmServiceReady sets the started flag that every connect or open
 * call requires. Text, sensor, byte-buffer and file tunnels are each tracked in ConcurrentHashMaps
 * keyed by a tunnel-id plus remote-id object, with parallel state and listener maps that the
 * service callbacks update before forwarding events. Content and buffer sends return an id at
 * once, and their results reach the caller later on two HandlerThreads that look the callback up
 * by that id. File transfer sends request and status commands over the text tunnel and does the
 * download over a separate file tunnel, with a sender worker thread and the main thread meeting
 * through a per-path wait flag.
 */
package com.selsarix.obrr_sdk.easyapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.obrr_sdk.api.ObrrHttpOnP2PServiceApi;
import com.selsarix.obrr_sdk.api.ObrrRtmServiceApi;
import com.selsarix.obrr_sdk.api.ObrrWebSocketLinkApi;
import com.selsarix.obrr_sdk.apiinterface.IHttpCallBack;
import com.selsarix.obrr_sdk.apiinterface.IRtmServiceCallBack;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLink;
import com.selsarix.obrr_sdk.apiinterface.IWebSocketLinkCallBack;
import com.selsarix.obrr_sdk.easyapi.models.ConnectChangeTransferInfo;
import com.selsarix.obrr_sdk.easyapi.models.EasyHttpInitOpt;
import com.selsarix.obrr_sdk.easyapi.models.EasyInitOpt;
import com.selsarix.obrr_sdk.easyapi.models.FileTransferInfo;
import com.selsarix.obrr_sdk.easyapi.models.FilenameUtils;
import com.selsarix.obrr_sdk.easyapi.models.UniqueByteBufferTunnel;
import com.selsarix.obrr_sdk.easyapi.models.UniqueFileSenderTunnel;
import com.selsarix.obrr_sdk.easyapi.models.UniqueFileTransferDesc;
import com.selsarix.obrr_sdk.easyapi.models.UniqueSensorTunnel;
import com.selsarix.obrr_sdk.easyapi.models.UniqueTunnel;
import com.selsarix.obrr_sdk.easyapi.utils.IDGenUtils;
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;
import com.selsarix.obrr_sdk.models.AliasFileReady;
import com.selsarix.obrr_sdk.models.BrowserRespData;
import com.selsarix.obrr_sdk.models.EDownloadState;
import com.selsarix.obrr_sdk.models.ETunnelConnectionState;
import com.selsarix.obrr_sdk.models.FileDownloadBase;
import com.selsarix.obrr_sdk.models.FileDownloadFinish;
import com.selsarix.obrr_sdk.models.FileDownloadProgress;
import com.selsarix.obrr_sdk.models.FileDownloadStart;
import com.selsarix.obrr_sdk.models.LogConfig;
import com.selsarix.obrr_sdk.models.RtmTunnelCandidate;
import com.selsarix.obrr_sdk.models.RtmTunnelPair;
import com.selsarix.obrr_sdk.models.RtmTurnOptions;
import com.selsarix.obrr_sdk.models.WebSocketRecMessage;

import androidx.annotation.NonNull;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implementing every service callback interface lets the same instance be handed to
 * ObrrWebSocketLinkApi.initSDK, startHttpServer, ObrrRtmServiceApi.initSDK and the tunnel-creation
 * calls, so all service events land in the methods below.
 */
public class ObrrSDKEasyApi implements IObrrSDKEasy ,IWebSocketLinkCallBack, IRtmServiceCallBack, IHttpCallBack, IRtmServiceCallBack.ITunnelTaskCallback {
    public static final String TAG = "obrr_sdk";
    /**
     * A null reference or a cleared referent is how reInitUserChanged, reInitDeviceChanged,
     * disconnectP2P and the restart handler detect that initEasySDK has not run or the context is
     * gone; they then log or skip instead of starting services.
     */
    public static SoftReference<Context> mContextRef = null;
    /**
     * Holds the object the caller passed to initEasySDK, not a copy, so the userID and deviceID
     * writes made by the reInit methods also change the caller's object. The restart handler reads
     * host, appKey, appSecret, deviceID, devicePkg and userID from it each time it starts the
     * services.
     */
    public static EasyInitOpt easyInitOpt = null;
    public static EasyHttpInitOpt httpOpt = null;
    public static LogConfig logConfig = null;
    /**
     * Starts as the app cache directory inside initEasySDK and is replaced only by a savedPath
     * that names an existing directory. Incoming files are named under it, and it is also passed
     * to the RTM initSDK call.
     */
    public static String  savedFileDirPath = null;
    /**
     * The three text-tunnel maps share UniqueTunnel keys. The pair map decides whether a tunnel
     * exists for a remote, the state map decides readiness, and the listener map may lack a key
     * when the caller passed a null listener. onRtmTunnelDestroyed and onRtmServiceDestroyed
     * remove a key from all three together.
     */
    public static ConcurrentHashMap<UniqueTunnel, RtmTunnelPair> uniqueTxtTunnelsMap  = null;
    public static ConcurrentHashMap<UniqueTunnel, ETunnelConnectionState> uniqueTunnelStateMap  = null;
    public static ConcurrentHashMap<UniqueTunnel, IConnectorListener> uniqueTunnelCallBackMap  = null;
    /**
     * Both file maps are keyed by UniqueFileSenderTunnel. The transfer-desc map holds the
     * listener, the saved path, the download path and the text tunnel used in callbacks; its entry
     * can exist only for a key the pair map knows, except where ClientSendFileCallable adds one
     * for the response tunnel.
     */
    public ConcurrentHashMap<UniqueFileSenderTunnel, RtmTunnelPair> filesTunnelMap  = null;
    public ConcurrentHashMap<UniqueFileSenderTunnel, UniqueFileTransferDesc> filesTransferCallBackMap  = null;
    /**
     * Sensor tunnels follow the same pair, state and listener triple as the text maps, but are
     * created through createRtmSensorTunnel and report through ISensorConnectorListener.
     */
    public ConcurrentHashMap<UniqueSensorTunnel, RtmTunnelPair> uniqueSensorTunnelMap  = null;
    public ConcurrentHashMap<UniqueSensorTunnel, ETunnelConnectionState> uniqueSensorStateMap  = null;
    public ConcurrentHashMap<UniqueSensorTunnel, ISensorConnectorListener> uniqueSensorTunnelCallBackMap  = null;

    /**
     * Byte-buffer tunnels use the same triple of maps; sendMediaByteBuffer sends through the first
     * key found for a remote.
     */
    public ConcurrentHashMap<UniqueByteBufferTunnel, RtmTunnelPair> uniqueBBTunnelMap  = null;
    public ConcurrentHashMap<UniqueByteBufferTunnel, ETunnelConnectionState> uniqueBBStateMap  = null;
    public ConcurrentHashMap<UniqueByteBufferTunnel, ISCDataChannelListener> uniqueBBTunnelCallBackMap  = null;

    /**
     * Stays null until the first onWSOnline; connect and open calls read the local client id from
     * build(), and onWSOnline replaces the builder whenever the server reports a different client
     * id.
     */
    public static RtmTurnOptions.Builder rtmOptBuilder = null;
    /**
     * Stored only to be passed on to the RTM initSDK call in the START_RTM_SERVICE and
     * RESTART_RTM_SERVICE branches.
     */
    public static boolean enableHttpCallBack;
    /**
     * The serverFileTransferListener is attached to each incoming download request. When it is
     * null no transfer desc is stored, so onRtmTunnelDownloadFile sends no state reports back to
     * the requester.
     */
    public IFileTransferServerListener serverFileTransferListener = null;
    /**
     * These server listeners are used for tunnels the remote side opens:
     * onRtmStreamingTunnelSelected and onRtmByteBufferTunnelSelected register them at selection
     * time, so a listener set later only applies to tunnels selected afterwards.
     */
    public IServerConnectorListener serverConnectorListener = null;
    public IWebSocketLinkCallBack webSocketLinkCallBack = null;
    public IServerSensorConnectorListener serverSensorConnectorListener = null;
    public ISCDataChannelListener serverSCDataChannelListener = null;
    /**
     * Runs CustomFileTransferRunnable on the main looper, so incoming file commands are handled
     * one at a time in arrival order, and any sleep inside them blocks the main thread.
     */
    public Handler fileTransferHandler = null;
    /**
     * Runs each ClientSendFileCallable, so sendFile returns before the remote has answered the
     * request.
     */
    public ExecutorService clientCachedExecutor = Executors.newCachedThreadPool();
    /**
     * Keyed by local file path. The main thread stores the sent-side file tunnel here when the
     * remote reports OnDownloadStart or OnDownloadFinish, and the polling task in
     * ClientSendFileCallable reads it as the signal that the request was answered.
     */
    public ConcurrentHashMap<String, UniqueFileSenderTunnel> fileClientSendResponseMap = new ConcurrentHashMap<>();
    /**
     * Keyed by local file path; true while a ClientSendFileCallable is waiting for that path.
     * Absence counts as not waiting, and deleteClientSendFileResponse clears it together with the
     * response entry.
     */
    public ConcurrentHashMap<String, Boolean> fileClientSendIsWaitingMap = new ConcurrentHashMap<>();
    /**
     * Created in initEasySDK, and recreated on demand in connectPeerAsControlling and onWSOnline
     * if still null; every service start, restart and streaming selection goes through it.
     */
    public RtmAndHttpRestartHandler rtmAndHttpHandler = null;



    /**
     * Maps a sent id to the caller's result callback until the matching handler removes and
     * invokes it, so each id is reported at most once.
     */
    public ConcurrentHashMap<String, ISendContentResult> sendResultCallBackMap  = null;
    public ConcurrentHashMap<String, ISendByteBufferResult> sendBBResultCallbackMap  = null;
    /**
     * Dedicated threads so send results are delivered off the main thread; they are started in
     * initEasySDK before their loopers are handed to the result handlers.
     */
    public HandlerThread sendCallbackThread = null;
    public HandlerThread sendBBCallbackThread = null;
    public CustomerSendResultHandler sendResultCallBackHandler = null;
    public CustomerSendBBResultHandler sendBBResultCallBackHandler = null;

    /**
     * The holder class is initialised on first call, so the single instance is created lazily and
     * exactly once under the JVM's class-initialisation locking.
     */
    public static ObrrSDKEasyApi getInstance() {
        return ObrrSDKEasyInstance.instance;
    }

    public static class ObrrSDKEasyInstance {
        private final static ObrrSDKEasyApi instance = new ObrrSDKEasyApi();

        private ObrrSDKEasyInstance() {
        }
    }

    /**
     * All maps, threads and handlers stay null until initEasySDK runs, so methods that touch them
     * before that throw NullPointerException.
     */
    private ObrrSDKEasyApi() {
    }

    /**
     * Guards the check-and-replace of rtmOptBuilder in onWSOnline so two online events cannot both
     * build and schedule.
     */
    public final Object _sync_rtmOpt = new Object();
    /**
     * Set true by onRtmServiceReady and false by onRtmServiceDestroyed; connectPeerAsControlling,
     * openSensorAsControlling and startSCDataChannel return TUNNEL_CONNECT_FAILED while it is
     * false. The synchronized accessors make the flag visible across the service callback threads.
     */
    private boolean isP2PServiceStarted = false;

    private synchronized boolean isP2PServiceStarted(){
        return isP2PServiceStarted;
    }

    private synchronized void setP2PServiceStarted(boolean success){
        isP2PServiceStarted = success;
    }


    /**
     * Everything is created before the easyInitOpt null check, so even a rejected call leaves
     * usable maps and running result threads, but no service start is queued in that case. On
     * success the start is only queued: the web socket connects later, and RTM starts once
     * onWSOnline arrives.
     */
    @Override
    public void initEasySDK(Context context, LogConfig config
            , EasyInitOpt easyInitOpt, EasyHttpInitOpt easyHttpInitOpt
            , String savedPath
            , IFileTransferServerListener sfListener
            , boolean enableHttpCallBackIn) {

        Log.i(TAG, "initEasySDK() called with: context = [" + context + "], config = ["
                + config + "], initOpt = [" + easyInitOpt + "], httpOpt = ["
                + easyHttpInitOpt + "], " + "savedPath = [" + savedPath
                + "], sfListener = [" + sfListener + "], enableHttpCallBack = ["
                + enableHttpCallBackIn + "]");


        // Only a soft reference is held, and the very next uses call get() directly, so
        // initEasySDK assumes the context is alive for its duration.
        mContextRef = new SoftReference<>(context);

        // Every tunnel map is replaced with a new empty one, so calling initEasySDK again drops
        // all tunnels and listeners tracked so far.
        enableHttpCallBack = enableHttpCallBackIn;
        uniqueTxtTunnelsMap  = new ConcurrentHashMap<>();
        uniqueTunnelStateMap  = new ConcurrentHashMap<>();
        uniqueTunnelCallBackMap = new ConcurrentHashMap<>();
        filesTunnelMap  =  new ConcurrentHashMap<>();
        filesTransferCallBackMap  = new ConcurrentHashMap<>();
        // Posting file commands to the main looper keeps them in order relative to the restart
        // handler, which shares the same looper.
        fileTransferHandler =  new Handler(Looper.getMainLooper());
        // Default target directory; kept when savedPath is null, empty or not an existing
        // directory.
        savedFileDirPath = mContextRef.get().getCacheDir().getAbsolutePath();
        uniqueSensorTunnelMap  = new ConcurrentHashMap<>();
        uniqueSensorTunnelCallBackMap  = new ConcurrentHashMap<>();
        uniqueSensorStateMap  = new ConcurrentHashMap<>();
        uniqueBBTunnelMap = new ConcurrentHashMap<>();
        uniqueBBTunnelCallBackMap = new ConcurrentHashMap<>();
        uniqueBBStateMap = new ConcurrentHashMap<>();
        rtmAndHttpHandler = new RtmAndHttpRestartHandler();

        sendResultCallBackMap = new ConcurrentHashMap<>();
        // HandlerThread.start must come before getLooper, which waits until the thread's looper
        // exists.
        sendCallbackThread = new HandlerThread("content-res-cb");
        sendCallbackThread.start();
        sendResultCallBackHandler = new CustomerSendResultHandler(sendCallbackThread.getLooper());

        sendBBResultCallbackMap = new ConcurrentHashMap<>();
        sendBBCallbackThread = new HandlerThread("bb-res-cb");
        sendBBCallbackThread.start();
        sendBBResultCallBackHandler = new CustomerSendBBResultHandler(sendBBCallbackThread.getLooper());

        // Returning here leaves easyInitOpt, httpOpt and logConfig unset, so later restart
        // messages would fail on their fields.
        if(easyInitOpt == null){
            Log.e(TAG, "ObrrSDKEasyApi initEasySDK = easyInitOpt must not be null!");
            return;
        }

        ObrrSDKEasyApi.easyInitOpt = easyInitOpt;

        if(!TextUtils.isEmpty(easyInitOpt.userID)){
            ObrrSDKEasyApi.easyInitOpt.userID = easyInitOpt.userID;
        } else {
            // With no user id given, the web-socket API supplies a default id derived from the
            // context.
            ObrrSDKEasyApi.easyInitOpt.userID = ObrrWebSocketLinkApi.getInstance().getDefaultUserID(context);
        }

        ObrrSDKEasyApi.httpOpt = easyHttpInitOpt;
        logConfig = config;

        // Example: savedPath "/data/x" that is a directory replaces the cache path; "/data/x.txt",
        // a missing path or "" keeps the cache path.
        if (savedPath != null && !savedPath.equalsIgnoreCase("")){
            File file= new File(savedPath);
            if(file.isDirectory()){
                savedFileDirPath = file.getAbsolutePath();
            }
        }

        // Stored before the start message is queued so the first incoming download request can
        // already find it.
        serverFileTransferListener = sfListener;

        Log.w(TAG, "ObrrSDKEasyApi serverSetFileSavePath = " + savedFileDirPath);

        // sendMessage without delay: the start runs on the main looper once the current
        // main-thread work finishes.
        Message message = new Message();
        message.what = RtmAndHttpRestartHandler.START_ALL_SERVICE;
        rtmAndHttpHandler.sendMessage(message);
    }

    /**
     * Restarts every service when the user id changes. It only acts after initEasySDK; an empty
     * new id falls back to the default id, and passing the id already stored does nothing.
     */
    @Override
    public void reInitUserChanged(String userID) {

        if (mContextRef == null || (mContextRef != null && mContextRef.get() == null)) {
            Log.e(getClass().getSimpleName(), "please call initEasySDK first!");
            return;
        }

        // True when no id is stored yet or the stored id differs from the argument; an empty
        // argument with an empty stored id still proceeds and stores the default.
        if(TextUtils.isEmpty(easyInitOpt.userID) || (!TextUtils.isEmpty(easyInitOpt.userID)
                && !easyInitOpt.userID.equals(userID))){

            if(TextUtils.isEmpty(userID)){
                easyInitOpt.userID = ObrrWebSocketLinkApi.getInstance().getDefaultUserID(mContextRef.get());
            } else {
                easyInitOpt.userID = userID;
            }
            // Removing any pending restart and posting a fresh one 500 ms later merges rapid
            // changes into one restart. Example: calls at 0 ms and 300 ms give a single restart
            // near 800 ms, using the second id.
            if(rtmAndHttpHandler != null){
                if(rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.RESTART_ALL_SERVICE)){
                    rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.RESTART_ALL_SERVICE);
                }
                Message message = new Message();
                message.what = RtmAndHttpRestartHandler.RESTART_ALL_SERVICE;
                rtmAndHttpHandler.sendMessageDelayed(message, 500);
            }
        }
    }

    /**
     * Same restart logic as reInitUserChanged, but a null or empty deviceID is stored as given,
     * with no default applied.
     */
    @Override
    public void reInitDeviceChanged(String deviceID) {
        if (mContextRef == null || (mContextRef != null && mContextRef.get() == null)) {
            Log.e(getClass().getSimpleName(), "please call initEasySDK first!");
            return;
        }

        // An argument equal to the stored device id leaves the services running.
        if(TextUtils.isEmpty(easyInitOpt.deviceID) || (!TextUtils.isEmpty(easyInitOpt.deviceID)
                && !easyInitOpt.deviceID.equals(deviceID))){
            easyInitOpt.deviceID = deviceID;
            if(rtmAndHttpHandler != null){
                if(rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.RESTART_ALL_SERVICE)){
                    rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.RESTART_ALL_SERVICE);
                }
                Message message = new Message();
                message.what = RtmAndHttpRestartHandler.RESTART_ALL_SERVICE;
                rtmAndHttpHandler.sendMessageDelayed(message, 500);
            }
        }
    }

    /**
     * While RTM is stopped the network change is dropped; it is not replayed when the service
     * starts.
     */
    @Override
    public void notifyNetworkState(boolean isConnected) {
        if(ObrrRtmServiceApi.getInstance().isRtmServiceStarted()){
            ObrrRtmServiceApi.getInstance().setOnNetworkChange(isConnected);
        }
    }

    /**
     * Three outcomes: FAILED when the RTM service has not reported ready; a deferred attempt
     * reported as SUCCESS when the web socket is down; otherwise the result of connectPeerInner.
     * SUCCESS means only that a tunnel was requested or deferred; the real outcome arrives through
     * the listener.
     */
    @Override
    public ERtmTunnelState connectPeerAsControlling(String remoteID, IConnectorListener callBack) {
        if(isP2PServiceStarted()) {
            // The RTM service can be marked started while the web socket is down, for example
            // while it reconnects; the connect is then deferred and retried by
            // CONNECT_REMOTE_5_SEC.
            if(!ObrrWebSocketLinkApi.getInstance().isWebSocketConnected()){
                if(rtmAndHttpHandler == null){
                    rtmAndHttpHandler = new RtmAndHttpRestartHandler();
                }

                // Only one deferred connect is kept: a newer call removes the pending message of
                // an earlier one, whose listener then gets no callback from this path.
                if(rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.CONNECT_REMOTE_5_SEC)) {
                    rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.CONNECT_REMOTE_5_SEC);
                }

                Message message = new Message();
                message.what = RtmAndHttpRestartHandler.CONNECT_REMOTE_5_SEC;
                message.obj = callBack;
                // The bundle carries the first request time so every retry measures the 5 s limit
                // from the original call, not from the latest retry.
                Bundle bundle = new Bundle();
                bundle.putLong("time",System.currentTimeMillis());
                bundle.putString("id", remoteID);
                message.setData(bundle);

                rtmAndHttpHandler.sendMessageDelayed(message, 100);
                // The deferred path always reports success; a timeout arrives later as
                // onConnectFailed with a placeholder tunnel id.
                return ERtmTunnelState.TUNNEL_CONNECT_SUCCESS;
            }

            return connectPeerInner(remoteID, callBack);
        } else {
            Log.e(TAG, "connectPeerAsControlling but server not init!please call init first!");
        }
        return ERtmTunnelState.TUNNEL_CONNECT_FAILED;
    }

    /**
     * Static so the restart handler can call it from its CONNECT_REMOTE_5_SEC branch. Remote ids
     * are compared case-insensitively, so "ABC" and "abc" count as the same peer.
     */
    private static ERtmTunnelState connectPeerInner(String remoteID, IConnectorListener callBack){
        boolean isExistedConnection = false;

        for(UniqueTunnel keyTunnel: uniqueTxtTunnelsMap.keySet()){
            if(keyTunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                isExistedConnection = true;
                Log.w(TAG, "ObrrSDKEasyApi connectPeerInner remotePeer " + remoteID +
                        " already had text tunnel! " + keyTunnel.getTunnelID());

                // For an existing tunnel the stored listener, not the new callBack, is told its
                // current readiness again: onReadyToSend when isDeviceConnectReady holds,
                // otherwise onConnectUnStable.
                IConnectorListener listener = uniqueTunnelCallBackMap.get(keyTunnel);
                if(listener != null) {
                    RtmTunnelPair oldPair = uniqueTxtTunnelsMap.get(keyTunnel);
                    if (oldPair != null) {
                        if (!ObrrSDKEasyApi.getInstance().isDeviceConnectReady(remoteID)) {
                            listener.onConnectUnStable(keyTunnel, oldPair.isControlling());
                        } else {
                            listener.onReadyToSend(keyTunnel, oldPair.isControlling());
                        }
                    }
                }
                // Stops at the first matching tunnel even if the remote has more than one.
                break;
            }
        }

        if(isExistedConnection){
            return ERtmTunnelState.TUNNEL_ALREADY_EXISTED;
        }

        // The local client id comes from the options built at the last onWSOnline; rtmOptBuilder
        // must be non-null here.
        RtmTurnOptions options = rtmOptBuilder.build();
        final RtmTunnelPair tunnelPair = ObrrRtmServiceApi.getInstance()
                .createRtmLinkedTunnel(options.getClientID(),remoteID, ObrrSDKEasyApi.getInstance());

        if(tunnelPair != null){

            // Marking the pair as not yet connected lets onRtmTunnelDestroyed tell a failed
            // attempt (onConnectFailed) from a drop after connecting (onDisconnected);
            // onRtmTunnelConnected and onRtmTunnelPairSelected clear the mark.
            tunnelPair.setIsNotConnected(true);
            UniqueTunnel key = new UniqueTunnel(tunnelPair.getPairTunnelID(), remoteID);
            uniqueTxtTunnelsMap.put(key, tunnelPair);
            uniqueTunnelStateMap.put(key, ETunnelConnectionState.Checking);
            // A null callback leaves no listener entry, so events for this tunnel are silently
            // skipped until onRtmStreamingTunnelSelected possibly registers the server listener.
            if(callBack != null) {
                uniqueTunnelCallBackMap.put(key, callBack);
            }
            return ERtmTunnelState.TUNNEL_CONNECT_SUCCESS;
        } else {
            Log.e(TAG, "connectPeerAsControlling return false,plese see the log!");
            return ERtmTunnelState.TUNNEL_CONNECT_FAILED;
        }
    }

    /**
     * Same flow as connectPeerInner for sensor tunnels, but with no deferral when the web socket
     * is down and no re-notification of the existing listener on a duplicate.
     */
    @Override
    public ERtmTunnelState openSensorAsControlling(String remoteID, ISensorConnectorListener callBack) {
        if(isP2PServiceStarted()) {
            boolean isExistedConnection = false;
            // One sensor tunnel per remote, matched case-insensitively; a second open returns
            // TUNNEL_ALREADY_EXISTED without touching the first.
            for(UniqueSensorTunnel keyTunnel: uniqueSensorTunnelMap.keySet()){
                if(keyTunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                    isExistedConnection = true;
                    Log.w(TAG, "ObrrSDKEasyApi openSensorAsControlling remotePeer " + remoteID +
                            " already had sensor tunnel!");
                    break;
                }
            }

            if(isExistedConnection){
                return ERtmTunnelState.TUNNEL_ALREADY_EXISTED;
            }

            // The client id comes from rtmOptBuilder, which must have been built by onWSOnline.
            RtmTurnOptions options = rtmOptBuilder.build();
            final RtmTunnelPair tunnelPair = ObrrRtmServiceApi.getInstance()
                    .createRtmSensorTunnel(options.getClientID(),remoteID);

            if(tunnelPair != null){
                // The not-connected mark decides between onOpenFailed and onClosed if the tunnel
                // is destroyed.
                tunnelPair.setIsNotConnected(true);
                UniqueSensorTunnel key = new UniqueSensorTunnel(tunnelPair.getPairTunnelID(), remoteID);
                uniqueSensorTunnelMap.put(key, tunnelPair);
                uniqueSensorStateMap.put(key, ETunnelConnectionState.Checking);
                if(callBack != null) {
                    uniqueSensorTunnelCallBackMap.put(key, callBack);
                }
                return ERtmTunnelState.TUNNEL_CONNECT_SUCCESS;
            } else {
                Log.e(TAG, "openSensorAsControlling return false,plese see the log!");
                return ERtmTunnelState.TUNNEL_CONNECT_FAILED;
            }
        } else {
            Log.e(TAG, "openSensorAsControlling but server not init!please call init first!");
        }
        return ERtmTunnelState.TUNNEL_CONNECT_FAILED;
    }

    /**
     * Same flow as openSensorAsControlling, for byte-buffer tunnels created through
     * createRtmByteBufferTunnel.
     */
    @Override
    public ERtmTunnelState startSCDataChannel(String remoteID, ISCDataChannelListener callBack) {
        if(isP2PServiceStarted()) {
            boolean isExistedConnection = false;
            for(UniqueByteBufferTunnel keyTunnel: uniqueBBTunnelMap.keySet()){
                if(keyTunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                    isExistedConnection = true;
                    Log.w(TAG, "ObrrSDKEasyApi startSCDataChannel remotePeer " + remoteID +
                            " already had screen cast tunnel!");
                    break;
                }
            }

            if(isExistedConnection){
                return ERtmTunnelState.TUNNEL_ALREADY_EXISTED;
            }

            // The client id comes from rtmOptBuilder, which must have been built by onWSOnline.
            RtmTurnOptions options = rtmOptBuilder.build();
            final RtmTunnelPair tunnelPair = ObrrRtmServiceApi.getInstance()
                    .createRtmByteBufferTunnel(options.getClientID(),remoteID);

            if(tunnelPair != null){
                tunnelPair.setIsNotConnected(true);
                UniqueByteBufferTunnel key = new UniqueByteBufferTunnel(tunnelPair.getPairTunnelID(), remoteID);
                uniqueBBTunnelMap.put(key, tunnelPair);
                uniqueBBStateMap.put(key, ETunnelConnectionState.Checking);
                if(callBack != null) {
                    uniqueBBTunnelCallBackMap.put(key, callBack);
                }
                return ERtmTunnelState.TUNNEL_CONNECT_SUCCESS;
            } else {
                Log.e(TAG, "startSCDataChannel return false,please see the log!");
                return ERtmTunnelState.TUNNEL_CONNECT_FAILED;
            }
        } else {
            Log.e(TAG, "startSCDataChannel but server not init!please call init first!");
        }
        return ERtmTunnelState.TUNNEL_CONNECT_FAILED;
    }

    /**
     * Asks the service to destroy every text, sensor and byte-buffer tunnel for the remote. The
     * map entries remain until onRtmTunnelDestroyed removes them and notifies the listeners.
     */
    @Override
    public boolean disconnectP2P(String remoteID) {
        if (mContextRef == null || (mContextRef != null && mContextRef.get() == null)) {
            Log.e(getClass().getSimpleName(), "please call initEasySDK first!");
            return false;
        }

        // All three teardown calls run even if an earlier one finds nothing, because each runs
        // before the results are combined.
        boolean txtTunnelDisconnect = disconnect_TxtTunnel(remoteID);

        boolean sensorTunnelDisconnect = disconnect_SensorTunnel(remoteID);

        boolean bbTunnelDisconnect = disconnect_BBTunnel(remoteID);

        Log.i(TAG, "disconnectP2P txtTunnelDisconnect = " + txtTunnelDisconnect +
                ",sensorTunnelDisconnect = " + sensorTunnelDisconnect + ", bbTunnelDisconnect = " + bbTunnelDisconnect);

        // True only if all three kinds had at least one tunnel. Example: a remote with only a text
        // tunnel gives true, false, false, so the call returns false although the text tunnel was
        // destroyed.
        return (txtTunnelDisconnect && sensorTunnelDisconnect && bbTunnelDisconnect);
    }

    /**
     * Tears down only the sensor tunnels for the remote; the text and byte-buffer tunnels stay up.
     */
    @Override
    public boolean closeSensor(String remoteID) {
        return disconnect_SensorTunnel(remoteID);
    }

    /**
     * Tears down only the byte-buffer tunnels for the remote.
     */
    @Override
    public boolean stopSCDataChannel(String remoteID) {
        return disconnect_BBTunnel(remoteID);
    }



    /**
     * Returns true as soon as at least one tunnel was found; a failed destroy call is only logged
     * and does not change the result.
     */
    private boolean disconnect_TxtTunnel(String remoteID) {
        List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(remoteID);

        boolean isDisconnect = false;

        // Every matching tunnel is destroyed, covering the case where a remote briefly holds an
        // old and a new text tunnel.
        if(offTunnels.size() > 0){
            for(UniqueTunnel keyTunnel: offTunnels){
                RtmTunnelPair oldPair = uniqueTxtTunnelsMap.get(keyTunnel);
                if(oldPair != null) {
                    boolean result = ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldPair.getPairTunnelID());
                    if (!result) {
                        Log.e(TAG, "disconnect_TxtTunnel " + oldPair.getPairTunnelID() + " failed! ");
                    }
                }
            }
            // The result means a destroy was requested, not that the tunnel has closed.
            isDisconnect = true;
        } else {
            Log.w(TAG, "disconnect_TxtTunnel " + remoteID + " can not be found!");
        }

        return isDisconnect;
    }

    /**
     * Same pattern as disconnect_TxtTunnel over the byte-buffer maps; a failed destroy is only
     * logged.
     */
    private boolean disconnect_BBTunnel(String remoteID) {

        List<UniqueByteBufferTunnel> offTunnels = findUniqueBBTunnelByRemoteID(remoteID);

        boolean isDisconnect = false;

        if(offTunnels.size() > 0){
            for(UniqueByteBufferTunnel keyTunnel: offTunnels){
                RtmTunnelPair oldPair = uniqueBBTunnelMap.get(keyTunnel);
                if(oldPair != null) {
                    boolean result = ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldPair.getPairTunnelID());
                    if (!result) {
                        Log.e(TAG, "disconnect_BBTunnel " + oldPair.getPairTunnelID() + " failed! ");
                    }
                }
            }
            isDisconnect = true;
        } else {
            Log.w(TAG, "disconnectByteBufP2P " + remoteID + " can not be found!");
        }

        return isDisconnect;
    }

    /**
     * Same pattern as disconnect_TxtTunnel over the sensor maps; a failed destroy is only logged.
     */
    private boolean disconnect_SensorTunnel(String remoteID) {
        List<UniqueSensorTunnel> offTunnels = findUniqueSensorTunnelByRemoteID(remoteID);

        boolean isDisconnect = false;

        if(offTunnels.size() > 0){
            for(UniqueSensorTunnel keyTunnel: offTunnels){
                RtmTunnelPair oldPair = uniqueSensorTunnelMap.get(keyTunnel);
                if(oldPair != null) {
                    boolean result = ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldPair.getPairTunnelID());
                    if (!result) {
                        Log.e(TAG, "disconnect_SensorTunnel " + oldPair.getPairTunnelID() + " failed! ");
                    }
                }
            }
            isDisconnect = true;
        } else {
            Log.w(TAG, "disconnectSensorP2P " + remoteID + " can not be found!");
        }

        return isDisconnect;
    }

    /**
     * Sends as normal text, not as a sensor stream.
     */
    @Override
    public String sendContent( final ISendContentResult callBack, String remoteID, String contentKey, String content) {
        return sendContent(callBack, remoteID, contentKey, content, false);
    }

    /**
     * Always returns an id and always reports through callBack. A failure is turned into a locally
     * generated id plus a delayed error message, so callers handle every outcome in the callback.
     * callBack must not be null, because ConcurrentHashMap rejects null values at the put below.
     */
    @Override
    public String sendContent(final ISendContentResult callBack, String remoteID, String contentKey, String content, boolean isSensorStream) {
        // Only a text tunnel is used; with several for the remote, the first in map iteration
        // order is picked, and that order is not defined.
        List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(remoteID);

        String sentID = "";

        if(offTunnels.size() > 0){
            // The service returns the id it will later use in onRtmTunnelSendContentResult; an
            // empty string means the send was refused.
            sentID = ObrrRtmServiceApi.getInstance().requestSendTextWithStreamTunnel(offTunnels.get(0).getTunnelID(), contentKey, content, isSensorStream);
            // The service's empty id is replaced by a generated one so the caller still has a key
            // that matches the error callback.
            if(sentID.isEmpty()){
                sentID = IDGenUtils.generateSentID();
                Log.w(TAG, "ObrrSDKEasyApi sendContentWithTunnel execution fail!");
                Message message = new Message();
                message.what = CustomerSendResultHandler.SENT_API_CALL_FAIL;
                message.obj = sentID;
                // The 10 ms delay lets the put below store the callback before the handler thread
                // looks it up; without it the error could be handled first and never reach the
                // caller.
                sendResultCallBackHandler.sendMessageDelayed(message, 10);
            }
        } else {
            sentID = IDGenUtils.generateSentID();
            Log.w(TAG, "ObrrSDKEasyApi sendContent to " + remoteID + " not connected!");
            Message message = new Message();
            message.what = CustomerSendResultHandler.DEVICE_NOT_CONNECTED;
            message.obj = sentID;
            sendResultCallBackHandler.sendMessageDelayed(message, 10);
        }
        // Registered after the send call, so a success result from the service uses the same id
        // and finds this entry when the handler runs.
        sendResultCallBackMap.put(sentID, callBack);
        return sentID;
    }

    /**
     * Sends over the remote's sensor tunnel with isSensorStream true, but shares
     * sendResultCallBackMap and the content result handler with sendContent.
     */
    @Override
    public String sendSensorContent(final ISendContentResult callBack, String remoteID, String contentKey, String content) {
        List<UniqueSensorTunnel> offTunnels = findUniqueSensorTunnelByRemoteID(remoteID);

        String sentID = "";

        if(offTunnels.size() > 0){
            // The first sensor tunnel's id is used; with several for the remote the choice follows
            // undefined map order.
            sentID = ObrrRtmServiceApi.getInstance().requestSendTextWithStreamTunnel(offTunnels.get(0).getTunnelID(), contentKey, content, true);
            if(sentID.isEmpty()){
                sentID = IDGenUtils.generateSentID();
                Log.w(TAG, "ObrrSDKEasyApi sendSensorContent execution fail!");
                Message message = new Message();
                message.what = CustomerSendResultHandler.SENT_API_CALL_FAIL;
                message.obj = sentID;
                sendResultCallBackHandler.sendMessageDelayed(message, 10);
            }
        } else {
            sentID = IDGenUtils.generateSentID();
            Log.w(TAG, "ObrrSDKEasyApi sendSensorContent to " + remoteID + " not connected!");
            Message message = new Message();
            message.what = CustomerSendResultHandler.DEVICE_NOT_CONNECTED;
            message.obj = sentID;
            sendResultCallBackHandler.sendMessageDelayed(message, 10);
        }
        sendResultCallBackMap.put(sentID, callBack);
        return sentID;
    }

    /**
     * Unlike the text sends, the id is generated here and handed to the service, so the callback
     * is registered before sending and a fast result always finds it.
     */
    @Override
    public String sendMediaByteBuffer(final ISendByteBufferResult callBack,String remoteID, boolean isKeyFrame, byte[] frameData, byte[] extra) {

        List<UniqueByteBufferTunnel> offTunnels = findUniqueBBTunnelByRemoteID(remoteID);

        // Every return path gives this id, and callBack must be non-null because ConcurrentHashMap
        // rejects null values.
        String sentID = IDGenUtils.generateSentID();
        sendBBResultCallbackMap.put(sentID, callBack);

        if(offTunnels.size() > 0){
            // Null buffers are sent as empty arrays rather than passed on as null.
            if(extra == null){
                extra = new byte[0];
            }
            if(frameData == null) {
                frameData = new byte[0];
            }
            // Uses the remote's first byte-buffer tunnel in map order; a false return schedules
            // SENT_API_CALL_FAIL for the same id.
            boolean success = ObrrRtmServiceApi.getInstance().requestSendByteBufferWithTunnel(offTunnels.get(0).getTunnelID(), sentID, isKeyFrame, frameData, extra);
            if(!success){
                Log.w(TAG, "ObrrSDKEasyApi sendMediaByteBuffer execution fail!");
                Message message = new Message();
                message.what = CustomerSendBBResultHandler.SENT_API_CALL_FAIL;
                message.obj = sentID;
                sendBBResultCallBackHandler.sendMessageDelayed(message, 10);
            } else {
                // On success the result comes later through onRtmTunnelSendByteBufferResult.
                return sentID;
            }
        } else {
            Log.w(TAG, "ObrrSDKEasyApi sendMediaByteBuffer to " + remoteID + " not connected!");
            Message message = new Message();
            message.what = CustomerSendBBResultHandler.DEVICE_NOT_CONNECTED;
            message.obj = sentID;
            sendBBResultCallBackHandler.sendMessageDelayed(message, 10);
        }

        return sentID;
    }

    /**
     * True means only that the request was queued: the text tunnel must be ready (Connected or
     * Completed), and all later outcomes, timeouts included, reach callBack from the worker or the
     * main thread.
     */
    @Override
    public boolean sendFile(String remoteID, String localFilePath, IFileTransferClientListener callBack) {

        if(isDeviceConnectReady(remoteID)) {
            // A second send for the same local path while the first is still waiting returns at
            // once inside call() without notifying its listener.
            clientCachedExecutor.submit(new ClientSendFileCallable(remoteID, localFilePath, callBack));
            return true;
        } else {
            Log.w(TAG, "P2PChannelImpl sendFile to " + remoteID + " device not connected,please connect first!");
        }
        return false;
    }

    /**
     * Covers both roles. If this device is receiving from the remote, its running download is
     * cancelled whatever remoteDownloadPath says; otherwise, if it is sending, a cancel request
     * goes out only when the tracked download path equals remoteDownloadPath, ignoring case.
     * Returns true only when a message was prepared for the remote.
     */
    @Override
    public boolean cancelSendFile(String remoteID, String remoteDownloadPath){
        if(isDeviceConnectReady(remoteID)) {
            List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(remoteID);
            UniqueFileSenderTunnel keyTunnel = findReceivedSideFTunnelByRemoteID(remoteID);
            UniqueFileSenderTunnel seTunnel = findSentSideFTunnelByRemoteID(remoteID);
            // The receiving side is the controlling file tunnel that CustomFileTransferRunnable
            // created; hasDownloadingTask is true once onRtmTunnelDownloadFile has recorded a task
            // id.
            if(keyTunnel != null && keyTunnel.hasDownloadingTask()){
                keyTunnel.cancelDownloadingTask();
                // Removing the desc first means later progress or finish events for this download
                // find no listener and send nothing more to the remote.
                UniqueFileTransferDesc resDesc = filesTransferCallBackMap.remove(keyTunnel);
                if(resDesc != null){
                    IFileTransferListener listener = resDesc.getFileTransferListener();
                    UniqueTunnel oldTunnel = resDesc.getUniqueTunnel();
                    if(listener != null && listener.isServerListener() && oldTunnel != null){
                        ((IFileTransferServerListener)listener).onReceivedInterruptedErr(oldTunnel, resDesc.getSavedPath(),
                                resDesc.getDownloadPath(), "Same client,last download request cancel.");

                        FileTransferInfo resDownloadInfo = FileTransferInfo.createResInterruptDownInfo(resDesc.getDownloadPath());

                        // The remote is told the transfer was interrupted so its client listener
                        // gets onSentInterruptedErr through the interrupt command.
                        if(offTunnels.size() > 0) {
                            sendContent((isSuccess, messageID, msg) -> {
                                Log.i(TAG, "send cancelSendFile to remoteID = " + offTunnels.get(0).getRemoteID() +
                                        " isSuccess =" + isSuccess + "send callback size = " + sendResultCallBackMap.size());
                            }, oldTunnel.getRemoteID(), resDownloadInfo.getContentKey(), resDownloadInfo.getContentMapString());
                        }
                        // True even if no text tunnel was left to carry the interrupt message.
                        return true;
                    }
                }
            } else if (seTunnel != null) {
                UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(seTunnel);
                // The desc is kept; it is cleared when the remote reports OnDownloadFinish or the
                // tunnel is destroyed.
                if(resDesc != null && resDesc.getDownloadPath().equalsIgnoreCase(remoteDownloadPath)){
                    FileTransferInfo cancelDownloadInfo = FileTransferInfo.createCancelReqDownloadInfo(remoteDownloadPath);
                    if(offTunnels.size() > 0) {
                        sendContent((isSuccess, messageID, msg) -> {
                            Log.i(TAG, "send cancelSendFile to remoteID = " + offTunnels.get(0).getRemoteID() +
                                    " isSuccess =" + isSuccess + "send callback size = " + sendResultCallBackMap.size());
                        }, offTunnels.get(0).getRemoteID(), cancelDownloadInfo.getContentKey(), cancelDownloadInfo.getContentMapString());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the alias path id the service made ready for the remote host:port, or null when it
     * is not ready.
     */
    @Override
    public String generateHttpOverP2PHostMapping(String remoteID, String remoteHostPort) {
        AliasFileReady aliasFileReady = ObrrRtmServiceApi.getInstance().aliasFilePath(remoteID, true , remoteHostPort);
        String result = null;
        // The service is asked with the boolean flag set to true; only a ready result yields a
        // value.
        if(aliasFileReady.isReady){
            result = aliasFileReady.aliasFilePathID;
        }
        return result;
    }

    /**
     * Delegates wholly to the RTM service, which builds the resource URL for the remote host
     * mapping.
     */
    @Override
    public String getHttpOverP2PMappingPath(String remoteID, String remoteHostPort) {
        Log.d(TAG, "getHttpOverP2PMappingPath() called with: remoteID = ["
                + remoteID + "], mappingAddress = [" + remoteHostPort + "]");
        return ObrrRtmServiceApi.getInstance().getResourceUrl(remoteID,remoteHostPort);
    }

    /**
     * Builds the URL from the local HTTP server address, the configured remote file map path, the
     * remote id and the mapping, joined with File.separator, which is "/" on Android. Returns null
     * while the HTTP server has no address.
     */
    private String getP2PHostAddress_inner(String remoteID, String mappingAddress) {
        String remoteURL = null;
        String baseURL = ObrrHttpOnP2PServiceApi.getInstance().getHostAddress();
        if(baseURL != null){
            remoteURL = baseURL + File.separator + httpOpt.remoteFileMapPath + File.separator +
                    remoteID + File.separator + mappingAddress;
            Log.i(TAG, "getHttpOverP2PRemotePath() = " + remoteURL);
        }

        return remoteURL;
    }

    /**
     * A snapshot of every tracked text tunnel, including ones still in Checking; use
     * isDeviceConnectReady to test readiness.
     */
    @Override
    public List<UniqueTunnel> getConnectedDevices() {
        Set<UniqueTunnel> keys = uniqueTxtTunnelsMap.keySet();
        return new ArrayList<>(keys);
    }

    /**
     * Returns the first text tunnel id for the remote in map order, or null when none exists.
     */
    public String getTunnelId(String remoteID) {
        List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(remoteID);
        if(offTunnels.size() > 0){
            return offTunnels.get(0).getTunnelID();
        }
        return null;
    }

    /**
     * 查询某个用户是否在线
     * @param remoteID 要查询的用户id
     * @param iQueryClientIDIsOnLineCallBack 结果回调
     */
    @Override
    public boolean queryClientIsOnLineInThread(final String remoteID, final IWebSocketLink.IQueryClientIDIsOnLineCallBack iQueryClientIDIsOnLineCallBack){
        return ObrrWebSocketLinkApi.getInstance().queryClientIsOnLineInThread(remoteID, iQueryClientIDIsOnLineCallBack);
    }

    /**
     * 是否和远端设备处于同一内网下，可直连
     * @param remoteID 远端设备的id
     */
    @Override
    public boolean isRemoteIDInSameHost(String remoteID){
        // False when there is no text tunnel; otherwise the service decides using the first tunnel
        // found for the remote.
        boolean isSame = false;
        List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(remoteID);
        if(offTunnels.size() > 0){
            isSame = ObrrRtmServiceApi.getInstance().isRemoteIDInSameHost(offTunnels.get(0).getTunnelID(),remoteID);
        }
        return isSame;
    }

    /**
     * Ready needs a text tunnel for the remote and a Connected or Completed state entry for that
     * remote. The two scans are independent, so the state may belong to a different tunnel of the
     * same remote: with tunnel A in Checking and tunnel B Connected the result is true.
     */
    @Override
    public boolean isDeviceConnectReady(String remoteID) {
        boolean isConnectedPair = false;
        boolean isStatePair = false;

        // Case-insensitive match on the remote id, as in every other lookup here.
        for(UniqueTunnel tunnel: uniqueTxtTunnelsMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                isConnectedPair = true;
                break;
            }
        }

        // The state scan runs only when a tunnel exists, so a stale state entry alone never makes
        // a remote ready.
        if(isConnectedPair) {
            for (UniqueTunnel tunnel : uniqueTunnelStateMap.keySet()) {
                if (tunnel.getRemoteID().equalsIgnoreCase(remoteID)) {
                    ETunnelConnectionState state = uniqueTunnelStateMap.get(tunnel);
                    if (state == ETunnelConnectionState.Connected || state == ETunnelConnectionState.Completed) {
                        isStatePair = true;
                        break;
                    }
                }
            }
        }

        // Checking, New, Disconnected and any other state give false.
        return  isConnectedPair && isStatePair;
    }

    /**
     * Same two-scan rule as isDeviceConnectReady over the sensor pair and state maps.
     */
    @Override
    public boolean isSensorTunnelConnectReady(String remoteID) {
        boolean isConnectedPair = false;
        boolean isStatePair = false;
        for(UniqueSensorTunnel tunnel: uniqueSensorTunnelMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                isConnectedPair = true;
                break;
            }
        }

        if(isConnectedPair) {
            for (UniqueSensorTunnel tunnel : uniqueSensorStateMap.keySet()) {
                if (tunnel.getRemoteID().equalsIgnoreCase(remoteID)) {
                    ETunnelConnectionState state = uniqueSensorStateMap.get(tunnel);
                    if (state == ETunnelConnectionState.Connected || state == ETunnelConnectionState.Completed) {
                        isStatePair = true;
                        break;
                    }
                }
            }
        }
        return  isConnectedPair && isStatePair;
    }

    /**
     * Same two-scan rule as isDeviceConnectReady over the byte-buffer pair and state maps.
     */
    @Override
    public boolean isSCDataChannelReady(String remoteID) {
        boolean isConnectedPair = false;
        boolean isStatePair = false;
        for(UniqueByteBufferTunnel tunnel: uniqueBBTunnelMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                isConnectedPair = true;
                break;
            }
        }

        if(isConnectedPair) {
            for (UniqueByteBufferTunnel tunnel : uniqueBBStateMap.keySet()) {
                if (tunnel.getRemoteID().equalsIgnoreCase(remoteID)) {
                    ETunnelConnectionState state = uniqueBBStateMap.get(tunnel);
                    if (state == ETunnelConnectionState.Connected || state == ETunnelConnectionState.Completed) {
                        isStatePair = true;
                        break;
                    }
                }
            }
        }
        return  isConnectedPair && isStatePair;
    }

    /**
     * The service reports a pair id; each of the text, sensor and byte-buffer maps is searched for
     * it independently, and each hit gets its open callback and loses its not-connected mark.
     * State maps are not touched here; they move through onRtmTunnelPairSelected,
     * onRtmTunnelStateChanged and the selection callbacks.
     */
    @Override
    public void onRtmTunnelConnected(final RtmTunnelPair dataExTunnelPair) {

        Log.i(TAG, " ObrrSdkEasyApi onRtmTunnelConnected");

        UniqueTunnel keyTunnel = null;
        UniqueFileSenderTunnel keyFTunnel = null;
        // Tunnel ids are compared ignoring case, and the first match ends the scan.
        for(UniqueTunnel tunnel: uniqueTxtTunnelsMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                keyTunnel = tunnel;
                break;
            }
        }

        if(keyTunnel != null){
            Log.i(TAG, "onRtmTunnelConnected txtTunnelMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
            IConnectorListener listener = uniqueTunnelCallBackMap.get(keyTunnel);
            if(listener != null) {
                // The listener is told before the not-connected mark is cleared.
                listener.onConnected(keyTunnel, dataExTunnelPair.isControlling());
            }
            RtmTunnelPair oldPair = uniqueTxtTunnelsMap.get(keyTunnel);
            if(oldPair != null) {
                // Clearing the mark means a later destroy reports onDisconnected instead of
                // onConnectFailed.
                oldPair.setIsNotConnected(false);
            }
        }

        UniqueSensorTunnel sensorKeyTunnel = null;
        for(UniqueSensorTunnel tunnel: uniqueSensorTunnelMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                sensorKeyTunnel = tunnel;
                break;
            }
        }

        if(sensorKeyTunnel != null){
            Log.i(TAG, "onRtmTunnelConnected sensorTunnelMap find sensorTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
            ISensorConnectorListener listener = uniqueSensorTunnelCallBackMap.get(sensorKeyTunnel);
            if(listener != null) {
                listener.onOpened(sensorKeyTunnel, dataExTunnelPair.isControlling());
            }
            RtmTunnelPair oldPair = uniqueSensorTunnelMap.get(sensorKeyTunnel);
            if(oldPair != null) {
                oldPair.setIsNotConnected(false);
            }
        }

        UniqueByteBufferTunnel bbKeyTunnel = null;
        for(UniqueByteBufferTunnel tunnel: uniqueBBTunnelMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                bbKeyTunnel = tunnel;
                break;
            }
        }

        if(bbKeyTunnel != null){
            Log.i(TAG, "onRtmTunnelConnected uniqueBBTunnelMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
            ISCDataChannelListener listener = uniqueBBTunnelCallBackMap.get(bbKeyTunnel);
            if(listener != null) {
                listener.onSCDataOpened(bbKeyTunnel, dataExTunnelPair.isControlling());
            }
            RtmTunnelPair oldPair = uniqueBBTunnelMap.get(bbKeyTunnel);
            if(oldPair != null) {
                oldPair.setIsNotConnected(false);
            }
        }

        // File tunnels only need registering; there is no listener callback for them at this
        // point.
        for(UniqueFileSenderTunnel fileKeyTunnel: filesTunnelMap.keySet()){
            if(fileKeyTunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                keyFTunnel = fileKeyTunnel;
                break;
            }
        }

        // A file tunnel connected but unknown here was opened by the remote, so this side is the
        // sender; registering it lets findSentSideFTunnelByRemoteID find it when download status
        // arrives.
        if(keyFTunnel == null){
            if(dataExTunnelPair.isFileTunnel()) {
                //when client call api connect.The server will put tunnel into here.
                Log.i(TAG, "onRtmTunnelConnected filesTunnelMap can not find fileKeyTunnel,remoteID = "
                        + dataExTunnelPair.getPairRemoteSID() + " and put into filesTunnelMap.");
                filesTunnelMap.put(new UniqueFileSenderTunnel(dataExTunnelPair.getPairTunnelID(), dataExTunnelPair.getPairRemoteSID()), dataExTunnelPair);
            }
        }
    }

    /**
     * Cleans up every map that knows the destroyed pair id and notifies each listener once,
     * choosing failure or close by whether the pair ever connected and whether this side created
     * it.
     */
    @Override
    public void onRtmTunnelDestroyed(RtmTunnelPair dataExTunnelPair, String reason) {

        Log.i(TAG, " ObrrSdkEasyApi onDataExTunnelDestroyed tunnel_id " + dataExTunnelPair.getPairTunnelID());

        // Only file tunnels whose pair value is present are found.
        UniqueFileSenderTunnel keyFTunnel = findFileTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(keyFTunnel != null){
            UniqueFileTransferDesc uniqueFileTransferDesc = filesTransferCallBackMap.remove(keyFTunnel);
            if(uniqueFileTransferDesc != null) {
                IFileTransferListener listener =  uniqueFileTransferDesc.getFileTransferListener();
                if(listener != null){
                    if(listener.isServerListener()){
                        ((IFileTransferServerListener)listener).onReceivedInterruptedErr(uniqueFileTransferDesc.getUniqueTunnel(),
                                uniqueFileTransferDesc.getSavedPath(), uniqueFileTransferDesc.getDownloadPath(), reason);
                    } else {
                        ((IFileTransferClientListener)listener).onSentInterruptedErr(uniqueFileTransferDesc.getUniqueTunnel(),
                                uniqueFileTransferDesc.getDownloadPath(), reason);
                    }
                }
            }
            // Removing both entries here ends the transfer even when no desc or listener existed.
            filesTunnelMap.remove(keyFTunnel);
            filesTransferCallBackMap.remove(keyFTunnel);
        }

        // Text tunnels are handled next, independent of whether the id was also a file tunnel.
        UniqueTunnel keyTunnel = findUniqueTxtTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(keyTunnel != null){

            // Removing the listener first means a repeated destroy event for the same tunnel
            // cannot notify twice.
            IConnectorListener listener = uniqueTunnelCallBackMap.remove(keyTunnel);
            if(listener != null) {

                RtmTunnelPair oldPair = uniqueTxtTunnelsMap.get(keyTunnel);
                boolean isFailed = false;
                // Failure is reported only to the side that created the tunnel and never saw it
                // connect. Example: a controlling connect destroyed before onRtmTunnelConnected
                // gives onConnectFailed; the accepting side or a connected tunnel gives
                // onDisconnected.
                if(oldPair != null && oldPair.isNotConnectedPair()
                        && oldPair.isControlling()){
                    isFailed = true;
                }

                if(isFailed){
                    listener.onConnectFailed(keyTunnel, reason);
                } else {
                    listener.onDisconnected(keyTunnel, dataExTunnelPair.isControlling(), reason);
                }
            }
            // All three entries go even when no listener was registered, so isDeviceConnectReady
            // turns false for this tunnel.
            uniqueTxtTunnelsMap.remove(keyTunnel);
            uniqueTunnelStateMap.remove(keyTunnel);
            uniqueTunnelCallBackMap.remove(keyTunnel);
        }

        // Sensor tunnels use the same failure-or-close rule with onOpenFailed and onClosed.
        UniqueSensorTunnel sensorKeyTunnel = findUSensorTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
        if(sensorKeyTunnel != null) {
            ISensorConnectorListener listener = uniqueSensorTunnelCallBackMap.remove(sensorKeyTunnel);
            RtmTunnelPair oldPair = uniqueSensorTunnelMap.get(sensorKeyTunnel);

            if(listener != null) {
                boolean isFailed = false;
                if(oldPair != null && oldPair.isNotConnectedPair()
                        && oldPair.isControlling()){
                    isFailed = true;
                }

                if(isFailed){
                    listener.onOpenFailed(sensorKeyTunnel, reason);
                } else {
                    listener.onClosed(sensorKeyTunnel, dataExTunnelPair.isControlling(), reason);
                }
            }
            uniqueSensorTunnelMap.remove(sensorKeyTunnel);
            uniqueSensorStateMap.remove(sensorKeyTunnel);
            uniqueSensorTunnelCallBackMap.remove(sensorKeyTunnel);
        }

        // Byte-buffer tunnels use the same rule with onSCDataChannelOpenFailed and onSCDataClosed.
        UniqueByteBufferTunnel bbKeyTunnel = findUniqueBBTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
        if(bbKeyTunnel != null) {
            ISCDataChannelListener listener = uniqueBBTunnelCallBackMap.remove(bbKeyTunnel);
            RtmTunnelPair oldPair = uniqueBBTunnelMap.get(bbKeyTunnel);
            if(listener != null) {
                boolean isFailed = false;
                if(oldPair != null && oldPair.isNotConnectedPair()
                        && oldPair.isControlling()){
                    isFailed = true;
                }

                if(isFailed){
                    listener.onSCDataChannelOpenFailed(bbKeyTunnel,reason);
                } else {
                    listener.onSCDataClosed(bbKeyTunnel, dataExTunnelPair.isControlling(), reason);
                }
            }
            uniqueBBTunnelMap.remove(bbKeyTunnel);
            uniqueBBStateMap.remove(bbKeyTunnel);
            uniqueBBTunnelCallBackMap.remove(bbKeyTunnel);
        }
    }

    /**
     * Called by the RTM service with the id it returned from requestSendTextWithStreamTunnel.
     * Delivery is moved to the content-res-cb thread, where the callback is removed and invoked.
     */
    @Override
    public void onRtmTunnelSendContentResult(RtmTunnelPair dataExTunnelPair, String sentID, boolean isSuccess, String msg) {
        if(!isSuccess){
            Log.w(TAG, " ObrrSdkEasyApi onRtmTunnelSendContentResult failed message = " + msg);
        }
        // Results for ids with no registered callback are dropped. Duplicate results for one id
        // can both queue here, but only the first reaches the caller, because the handler removes
        // the entry.
        ISendContentResult callBack = sendResultCallBackMap.get(sentID);
        if(callBack != null) {
            Message message = new Message();
            message.what = CustomerSendResultHandler.SENT_RESULT_CALL_BACK;
            message.obj  = sentID;
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_ok", isSuccess);
            // The handler reads "is_ok" and "msg" from the bundle; a null message is sent as an
            // empty string.
            bundle.putString("msg", msg == null?"":msg);
            message.setData(bundle);
            // A 5 ms delay, as opposed to the 10 ms used for local errors.
            sendResultCallBackHandler.sendMessageDelayed(message, 5);
        }
    }

    /**
     * Same hand-off as onRtmTunnelSendContentResult, to the bb-res-cb thread and
     * sendBBResultCallbackMap.
     */
    @Override
    public void onRtmTunnelSendByteBufferResult(RtmTunnelPair dataExTunnelPair, String sentID, boolean isSuccess, String msg) {
        if(!isSuccess){
            Log.w(TAG, " ObrrSdkEasyApi onRtmTunnelSendByteBufferResult failed message = " + msg);
        }
        ISendByteBufferResult callBack = sendBBResultCallbackMap.get(sentID);
        if(callBack != null) {
            Message message = new Message();
            message.what = CustomerSendBBResultHandler.SENT_RESULT_CALL_BACK;
            message.obj  = sentID;
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_ok", isSuccess);
            bundle.putString("msg", msg == null?"":msg);
            message.setData(bundle);
            sendBBResultCallBackHandler.sendMessageDelayed(message, 5);
        }
    }


    /**
     * Linear scan of the pair map keys, comparing tunnel ids ignoring case; returns the first
     * match or null.
     */
    private UniqueTunnel findUniqueTxtTunnelByTunnelID(String tunnelID){
        UniqueTunnel keyTunnel = null;

        for(UniqueTunnel tunnel: uniqueTxtTunnelsMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                keyTunnel = tunnel;
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * The argument is compared with each key's remote id, not its tunnel id. Returns every match
     * and never null, so callers test size(); the list order follows map iteration and is not
     * defined.
     */
    private List<UniqueTunnel> findUniqueTxtTunnelByRemoteID(String tunnelID){
        List<UniqueTunnel> offTunnels = new ArrayList<>();
        for(UniqueTunnel tunnel: uniqueTxtTunnelsMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(tunnelID)){
                offTunnels.add(tunnel);
            }
        }
        return offTunnels;
    }

    /**
     * Remote-id match over sensor tunnel keys; returns an empty list, never null, when there is
     * none.
     */
    private List<UniqueSensorTunnel> findUniqueSensorTunnelByRemoteID(String tunnelID){
        List<UniqueSensorTunnel> offTunnels = new ArrayList<>();
        for(UniqueSensorTunnel tunnel: uniqueSensorTunnelMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(tunnelID)){
                offTunnels.add(tunnel);
            }
        }
        return offTunnels;
    }

    /**
     * Remote-id match over byte-buffer tunnel keys; returns an empty list, never null, when there
     * is none.
     */
    private List<UniqueByteBufferTunnel> findUniqueBBTunnelByRemoteID(String tunnelID){
        List<UniqueByteBufferTunnel> offTunnels = new ArrayList<>();
        for(UniqueByteBufferTunnel tunnel: uniqueBBTunnelMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(tunnelID)){
                offTunnels.add(tunnel);
            }
        }
        return offTunnels;
    }

    /**
     * Scans the state map's keys rather than the pair map's, so a state update still finds its key
     * when the two maps are briefly out of step.
     */
    private UniqueTunnel findUniqueStateTunnelByTunnelID(String tunnelID){
        UniqueTunnel keyTunnel = null;

        for(UniqueTunnel tunnel: uniqueTunnelStateMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                keyTunnel = tunnel;
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * First sensor key whose tunnel id matches, ignoring case, or null.
     */
    private UniqueSensorTunnel findUSensorTunnelByTunnelID(String tunnelID){
        UniqueSensorTunnel keyTunnel = null;

        for(UniqueSensorTunnel tunnel: uniqueSensorTunnelMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                keyTunnel = tunnel;
                break;
            }
        }
        return keyTunnel;
    }

    private UniqueByteBufferTunnel findUniqueBBTunnelByTunnelID(String tunnelID){
        UniqueByteBufferTunnel keyTunnel = null;

        for(UniqueByteBufferTunnel tunnel: uniqueBBTunnelMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                keyTunnel = tunnel;
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * Sensor state lookup by tunnel id, used to write a new state without depending on the pair
     * map.
     */
    private UniqueSensorTunnel findSensorStateTunnelByTunnelID(String tunnelID){
        UniqueSensorTunnel keyTunnel = null;

        for(UniqueSensorTunnel tunnel: uniqueSensorStateMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                keyTunnel = tunnel;
                break;
            }
        }
        return keyTunnel;
    }

    private UniqueByteBufferTunnel findByteBufferStateTunnelByTunnelID(String tunnelID){
        UniqueByteBufferTunnel keyTunnel = null;

        for(UniqueByteBufferTunnel tunnel: uniqueBBStateMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                keyTunnel = tunnel;
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * Stops at the first tunnel-id match and returns it only if its pair value is still present;
     * otherwise null.
     */
    private UniqueFileSenderTunnel findFileTunnelByTunnelID(String tunnelID){
        UniqueFileSenderTunnel keyTunnel = null;
        RtmTunnelPair pair = null;
        for(UniqueFileSenderTunnel tunnel: filesTunnelMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                pair = filesTunnelMap.get(tunnel);
                if(pair != null){
                    keyTunnel = tunnel;
                }
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * The first entry with a matching remote ends the scan, and it is returned only if its pair is
     * a non-controlling file tunnel. A later entry that would qualify is never reached, so with
     * several file tunnels for one remote the result depends on map order.
     */
    private UniqueFileSenderTunnel findSentSideFTunnelByRemoteID(String remoteID){
        UniqueFileSenderTunnel keyTunnel = null;
        RtmTunnelPair pair = null;
        for(UniqueFileSenderTunnel tunnel: filesTunnelMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                pair = filesTunnelMap.get(tunnel);
                if(pair != null && !pair.isControlling() && pair.isFileTunnel()){
                    keyTunnel = tunnel;
                }
                // The break sits outside the role check, so a single mismatched first entry is
                // enough to return null.
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * Same first-match rule as findSentSideFTunnelByRemoteID, but it needs a controlling file
     * tunnel, which is the one this device created to pull a file.
     */
    private UniqueFileSenderTunnel findReceivedSideFTunnelByRemoteID(String remoteID){
        UniqueFileSenderTunnel keyTunnel = null;
        RtmTunnelPair pair = null;
        for(UniqueFileSenderTunnel tunnel: filesTunnelMap.keySet()){
            if(tunnel.getRemoteID().equalsIgnoreCase(remoteID)){
                pair = filesTunnelMap.get(tunnel);
                if(pair != null && pair.isControlling() && pair.isFileTunnel()){
                    keyTunnel = tunnel;
                }
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * Looks up by tunnel id and needs a controlling file tunnel, so download events for tunnels
     * this side did not create are ignored.
     */
    private UniqueFileSenderTunnel findReceivedSideFTunnelByTunnelID(String tunnelID){
        UniqueFileSenderTunnel keyTunnel = null;
        RtmTunnelPair pair = null;
        for(UniqueFileSenderTunnel tunnel: filesTunnelMap.keySet()){
            if(tunnel.getTunnelID().equalsIgnoreCase(tunnelID)){
                pair = filesTunnelMap.get(tunnel);
                if(pair != null && pair.isControlling() && pair.isFileTunnel()){
                    keyTunnel = tunnel;
                }
                break;
            }
        }
        return keyTunnel;
    }

    /**
     * These helpers synchronize on the instance so the response and wait maps change together
     * between the sender worker and the main thread.
     */
    private synchronized UniqueFileSenderTunnel getSendFileResponse(String localFilePath){
        return fileClientSendResponseMap.get(localFilePath);
    }

    private synchronized void putClientSendFileResponse(String localFilePath, UniqueFileSenderTunnel uniqueFileSenderTunnel){
        fileClientSendResponseMap.put(localFilePath,uniqueFileSenderTunnel);
    }

    /**
     * Clears the wait flag and the response together; clearing the flag is what ends both the
     * worker's polling loop and the main thread's spin wait.
     */
    private synchronized UniqueFileSenderTunnel deleteClientSendFileResponse(String localFilePath){
        fileClientSendIsWaitingMap.remove(localFilePath);
        return fileClientSendResponseMap.remove(localFilePath);
    }

    /**
     * A missing entry reads as not waiting.
     */
    private synchronized boolean isWaitSendFileResponse(String localFilePath){
        Boolean isWaiting = fileClientSendIsWaitingMap.get(localFilePath);
        if(isWaiting != null){
            return isWaiting;
        }
        return false;
    }

    /**
     * Set before the request is sent, so a response that arrives quickly is already recognised as
     * awaited.
     */
    private synchronized void setClientSendFileWaiting(String localFilePath){
        fileClientSendIsWaitingMap.put(localFilePath,true);
    }

    public class ClientSendFileCallable implements Callable<Boolean> {

        public String mRemoteSID;
        public String mLocalFilePath;
        public IFileTransferClientListener mFListener;
        /**
         * A fresh single-thread executor per transfer runs the polling task so future.get can
         * bound the whole wait to 30 s.
         */
        public ExecutorService clientSendTimeoutExecutor;
        public ClientSendFileCallable(String remoteID, String localFilePath, IFileTransferClientListener fileTransferClientListener){
            mRemoteSID = remoteID;
            mLocalFilePath = localFilePath;
            mFListener = fileTransferClientListener;
            clientSendTimeoutExecutor = Executors.newSingleThreadExecutor();
        }

        /**
         * Returns true only when a send for the same path is already waiting; every other path
         * returns false, and outcomes reach mFListener instead.
         */
        @Override
        public Boolean call() throws Exception {
            // Prevents two requests for the same local path from waiting at the same time.
            if(isWaitSendFileResponse(mLocalFilePath)){
                Log.w(TAG, " ClientSendFileCallable isWaitSendFileResponse." );
                return true;
            }
            List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(mRemoteSID);

            // The text tunnel can vanish between sendFile's readiness check and this point; then
            // the call ends without telling the listener.
            if(offTunnels.size() ==0){
                Log.w(TAG, " ClientSendFileCallable findUniqueTxtTunnelByRemoteID null!" );
                return false;
            }

            // The local path is both the wait key and the path sent to the remote; the remote
            // echoes it back in "__cc_content_key_download_path", which is how responses find this
            // waiter.
            setClientSendFileWaiting(mLocalFilePath);
            FileTransferInfo fileTransferInfo = FileTransferInfo.createRequestDownloadInfo(mLocalFilePath);

            // The task sends the request and polls for the answer, returning the sent-side file
            // tunnel or null on timeout.
            Callable<UniqueFileSenderTunnel> task = ()->{
                UniqueFileSenderTunnel result = null;
                // If the request cannot be sent, the wait entry is cleared, which stops the
                // polling loop below on its next check.
                ISendContentResult sendResult = (isSuccess, messageID, msg) -> {
                    Log.i(TAG, "request send file onSuccess,send callback size = " + sendResultCallBackMap.size());
                    if(!isSuccess){
                        deleteClientSendFileResponse(mLocalFilePath);
                    }
                };
                sendContent(sendResult, mRemoteSID, fileTransferInfo.getContentKey(), fileTransferInfo.getContentMapString());

                // A budget of 30000 that drops by 100 per pass while each pass sleeps 50 ms: at
                // most 300 passes, about 15 s of sleeping before giving up.
                int maxTimeOut = 30 * 1000;

                UniqueFileSenderTunnel resKeyTunnel = null;
                boolean isWait = false;
                // poll until the remote answers with its file tunnel or the wait flag is cleared
                while (maxTimeOut > 0){
                    resKeyTunnel = getSendFileResponse(mLocalFilePath);
                    isWait = isWaitSendFileResponse(mLocalFilePath);
                    Thread.sleep(50);
                    // Each pass reads the response and the flag before sleeping and checks them
                    // after, so an answer is seen with up to 50 ms delay.
                    maxTimeOut -= 100;
                    if(resKeyTunnel != null || !isWait){
                        break;
                    }
                }
                // A timeout is reported only while the remote still has a text tunnel, because the
                // listener needs a tunnel to report against.
                List<UniqueTunnel> offTunnels2 = findUniqueTxtTunnelByRemoteID(mRemoteSID);
                if(resKeyTunnel == null && offTunnels2.size() > 0){
                    Log.w(TAG, "ObrrSdkEasyApi sendFile to " + offTunnels2.get(0).getRemoteID() + " response timeout!");
                    if(mFListener != null) {
                        mFListener.onSentStartTimeout(offTunnels2.get(0), mLocalFilePath);
                    }
                } else {
                    result = resKeyTunnel;
                }

                return result;
            };

            // The outer 30 s limit also covers the case where the task itself blocks.
            Future<UniqueFileSenderTunnel> future = clientSendTimeoutExecutor.submit(task);
            UniqueFileSenderTunnel resKeyTunnel;

            try {
                // future.get waits here while the main thread, on OnDownloadStart or
                // OnDownloadFinish, has stored the response and spins until the wait flag clears
                // in the finally block below.
                resKeyTunnel = future.get(30, TimeUnit.SECONDS);
                List<UniqueTunnel> offTunnels2 = findUniqueTxtTunnelByRemoteID(mRemoteSID);
                if(resKeyTunnel == null && offTunnels2.size() > 0){
                    if(mFListener != null) {
                        mFListener.onSentStartTimeout(offTunnels2.get(0), mLocalFilePath);
                    }
                } else {
                    // Registers the client listener under the response tunnel with an empty saved
                    // path and the local path as download path; later status commands for that
                    // tunnel find it through filesTransferCallBackMap.
                    UniqueFileTransferDesc resDesc = new UniqueFileTransferDesc("", mLocalFilePath,
                            offTunnels2.get(0), mFListener);
                    filesTransferCallBackMap.put(resKeyTunnel, resDesc);
                    Log.i(TAG, "ObrrSdkEasyApi sendFile add callback!");
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                // Interruption, a task exception or the 30 s timeout all end as onSentStartTimeout
                // when a text tunnel still exists.
                e.printStackTrace();

                List<UniqueTunnel> offTunnels2 = findUniqueTxtTunnelByRemoteID(mRemoteSID);
                if(mFListener != null && offTunnels2.size() > 0) {
                    mFListener.onSentStartTimeout(offTunnels2.get(0), mLocalFilePath);
                }
            } finally {
                // Always clears the wait and response entries; this releases the main thread's
                // spin wait in CustomFileTransferRunnable and lets a new send of the same path
                // start.
                deleteClientSendFileResponse(mLocalFilePath);
            }

            // Returned in every case once the request has been attempted; callers learn the result
            // through mFListener.
            return false;
        }
    }

    /**
     * Marks the chosen tunnel as connected in the state map of each kind that knows the pair id,
     * clears its not-connected mark and tells its listener the link changed.
     */
    @Override
    public void onRtmTunnelPairSelected(RtmTunnelPair dataExTunnelPair, RtmTunnelCandidate local, RtmTunnelCandidate remote) {

        Log.i(TAG, " ObrrSdkEasyApi onRtmTunnelPairSelected");

        UniqueTunnel keyTunnel = findUniqueTxtTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(keyTunnel != null){
            IConnectorListener listener = uniqueTunnelCallBackMap.get(keyTunnel);
            if(listener != null) {
                listener.onConnectLinkChanged(keyTunnel, dataExTunnelPair.isControlling());
            }
            RtmTunnelPair oldPair = uniqueTxtTunnelsMap.get(keyTunnel);
            // requireNonNull throws if the text tunnel was removed between the key lookup and this
            // get.
            Objects.requireNonNull(oldPair).setIsNotConnected(false);

            // Setting Connected here makes isDeviceConnectReady true for the remote.
            UniqueTunnel keyStateTunnel = findUniqueStateTunnelByTunnelID(keyTunnel.getTunnelID());
            if(keyStateTunnel != null){
                uniqueTunnelStateMap.put(keyStateTunnel, ETunnelConnectionState.Connected);
            }
        }

        UniqueSensorTunnel sensorKeyTunnel = findUSensorTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(sensorKeyTunnel != null){
            ISensorConnectorListener listener = uniqueSensorTunnelCallBackMap.get(sensorKeyTunnel);
            if(listener != null) {
                listener.onOpenLinkChanged(sensorKeyTunnel, dataExTunnelPair.isControlling());
            }
            UniqueSensorTunnel keyStateTunnel = findSensorStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
            if(keyStateTunnel != null){
                uniqueSensorStateMap.put(keyStateTunnel, ETunnelConnectionState.Connected);
            }
            RtmTunnelPair oldSensorPair = uniqueSensorTunnelMap.get(sensorKeyTunnel);
            if(oldSensorPair != null) {
                oldSensorPair.setIsNotConnected(false);
            }
        }

        UniqueByteBufferTunnel bbKeyTunnel = findUniqueBBTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(bbKeyTunnel != null){
            ISCDataChannelListener listener = uniqueBBTunnelCallBackMap.get(bbKeyTunnel);
            if(listener != null) {
                listener.onSCDataOpenLinkChanged(bbKeyTunnel, dataExTunnelPair.isControlling());
            }
            UniqueByteBufferTunnel qbStateTunnel = findByteBufferStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
            if(qbStateTunnel != null){
                uniqueBBStateMap.put(qbStateTunnel, ETunnelConnectionState.Connected);
            }
            RtmTunnelPair oldSensorPair = uniqueBBTunnelMap.get(bbKeyTunnel);
            if(oldSensorPair != null) {
                oldSensorPair.setIsNotConnected(false);
            }
        }
    }

    /**
     * Content on a sensor tunnel this side no longer tracks causes that tunnel to be destroyed
     * rather than delivered.
     */
    @Override
    public void onRtmTunnelSensorsContent(RtmTunnelPair dataExTunnelPair, String mid, String key, String content) {
        UniqueSensorTunnel sensorKeyTunnel = findUSensorTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(sensorKeyTunnel != null){
            ISensorConnectorListener listener = uniqueSensorTunnelCallBackMap.get(sensorKeyTunnel);
            if(listener != null) {
                listener.onSensorContentReceived(sensorKeyTunnel, dataExTunnelPair.isControlling(), mid, key, content);
            } else {
                Log.i(TAG, "onRtmTunnelSensorsContent sensorTunnel listener == null !!!");
            }
        } else {
            // An unknown tunnel id is destroyed so the remote stops sending into it.
            Log.i(TAG, "onRtmTunnelSensorsContent sensorTunnel  == null !!!");
            boolean result = ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(dataExTunnelPair.getPairTunnelID());
            Log.e(TAG, "onRtmTunnelSensorsContent destroyRtmP2PTunnel " + dataExTunnelPair.getPairTunnelID() + " result = " + result);
        }
    }

    /**
     * Dispatches by content key: file-transfer commands go to the main-looper runnable, a kick-off
     * command closes the local text tunnel, and anything else goes to the tunnel's listener.
     */
    @Override
    public void onRtmTunnelReceivedContent(RtmTunnelPair dataExTunnelPair, String mid, String key, String content) {

        // File commands are handled on the main looper rather than the service's callback thread,
        // and in arrival order.
        if(FileTransferInfo.isFileTransferInfoRequestCmd(key)
                || FileTransferInfo.isFileTransferInfoCancelCmd(key)
                || FileTransferInfo.isFileTransferInfoResponseReqCmd(key)
                || FileTransferInfo.isFileTransferInfoInterruptCmd(key)
        ) {
            fileTransferHandler.post(new CustomFileTransferRunnable(dataExTunnelPair, key, content));
        } else if(ConnectChangeTransferInfo.isConnectSameIDKickOffCmd(key)) {
            // The peer sends this when it selected a newer text tunnel from this device; the old
            // tunnel is destroyed and its listener told it was replaced.
            Log.i(TAG, "ConnectChangeTransferInfo.isConnectSameIDKickOffCmd received!");
            UniqueTunnel txtKeyTunnel = findUniqueTxtTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
            if(txtKeyTunnel != null){
                // The listener is read before the destroy call, since onRtmTunnelDestroyed removes
                // the map entry.
                IConnectorListener listener = uniqueTunnelCallBackMap.get(txtKeyTunnel);
                ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(txtKeyTunnel.getTunnelID());
               if(listener != null) {
                   listener.onSameRemoteIDConnectKickOff(txtKeyTunnel);
               }
            }
        } else  {
            // Plain content is delivered only to a tracked text tunnel that has a listener; with
            // no listener it is only logged.
            UniqueTunnel keyTunnel = findUniqueTxtTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

            if(keyTunnel != null){
                IConnectorListener listener = uniqueTunnelCallBackMap.get(keyTunnel);
                if(listener != null) {
                    listener.onContentReceived(keyTunnel, dataExTunnelPair.isControlling(), mid, key, content);
                } else {
                    Log.i(TAG, "onRtmTunnelReceivedContent keyTunnel listener == null !!!");
                }
            } else {
                // Content on an unknown text tunnel destroys that tunnel.
                Log.e(TAG, "onRtmTunnelReceivedContent getPairTunnelID keyTunnel == null !!!");
                boolean result = ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(dataExTunnelPair.getPairTunnelID());
                Log.e(TAG, "onRtmTunnelReceivedContent destroyRtmP2PTunnel " + dataExTunnelPair.getPairTunnelID() + " result = " + result);
            }
        }
    }

    /**
     * Frames on a tracked tunnel without a listener are dropped; frames on an unknown tunnel
     * destroy it.
     */
    @Override
    public void onRtmTunnelReceivedByteBuffer(RtmTunnelPair dataExTunnelPair, String mid, byte[] header, byte[] frameData) {
        UniqueByteBufferTunnel bbTunnel = findUniqueBBTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if (bbTunnel != null) {
            ISCDataChannelListener listener = uniqueBBTunnelCallBackMap.get(bbTunnel);
            if (listener != null) {
                listener.onSCDataChannelReceived(bbTunnel, dataExTunnelPair.isControlling(), mid, header, frameData);
            } else {
                Log.i(TAG, "onRtmTunnelReceivedByteBuffer bbTunnel listener == null !!!");
            }
        } else {
            Log.i(TAG, "onRtmTunnelReceivedByteBuffer bbTunnel  == null !!!");
            boolean result = ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(dataExTunnelPair.getPairTunnelID());
            Log.e(TAG, "onRtmTunnelReceivedByteBuffer destroyRtmP2PTunnel " + dataExTunnelPair.getPairTunnelID() + " result = " + result);
        }
    }

    /**
     * Runs on the main looper and covers both sides of a transfer: request and cancel commands
     * reach the receiving device, while response-state and interrupt commands reach the sending
     * device.
     */
    public class CustomFileTransferRunnable implements Runnable {
        public RtmTunnelPair runDataTunnelPair;
        public String runContentKey;
        public String runContent;
        public CustomFileTransferRunnable(RtmTunnelPair dataExTunnelPair, String contentKey, String content){
            runDataTunnelPair = dataExTunnelPair;
            runContentKey = contentKey;
            runContent = content;
        }
        /**
         * The content key picks one branch; a key matching none of the four commands does nothing.
         */
        @Override
        public void run(){
            // The remote asks this device to download a file from it: this side creates, or
            // reuses, a controlling file tunnel and starts the download through the RTM service.
            if(FileTransferInfo.isFileTransferInfoRequestCmd(runContentKey)){
                FileTransferInfo serverGetFileInfo = FileTransferInfo.genFileTransferInfo(runContentKey, runContent);

                List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());

                if(offTunnels.size() > 0){

                    // The remote's own local path; the same value is echoed back in every state
                    // report so the sender can match its waiter.
                    String remoteFilePath = serverGetFileInfo.getContent("__cc_content_key_download_path");

                    // The local file name is derived from the remote path under savedFileDirPath.
                    String savedFilePath = FilenameUtils.getName(savedFileDirPath, remoteFilePath);

                    Log.i(TAG, "ObrrSDKEasyApi received isFileTransferInfoRequestCmd localSaveFileName = " + savedFilePath);

                    // Only one receiving file tunnel per remote is reused; a new request from the
                    // same remote replaces any running download on it.
                    UniqueFileSenderTunnel existedTunnel = findReceivedSideFTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());
                    UniqueFileSenderTunnel resFileTunnel = null;
                    if(existedTunnel != null){
                        Log.w(TAG, "ObrrSDKEasyApi isFileTransferInfoRequestCmd remote isUniqueFileTunnel exit!" +
                                        " remoteID =  " + existedTunnel.getRemoteID() + " hasDownloadingTask = " + existedTunnel.hasDownloadingTask());

                        // A running download is cancelled, its server listener gets
                        // onReceivedInterruptedErr, and the remote is sent an interrupt command so
                        // the old sender's listener learns it too.
                        if(existedTunnel.hasDownloadingTask()){
                            existedTunnel.cancelDownloadingTask();
                            UniqueFileTransferDesc resDesc = filesTransferCallBackMap.remove(existedTunnel);
                            if(resDesc != null){
                                IFileTransferListener listener = resDesc.getFileTransferListener();
                                UniqueTunnel oldTunnel = resDesc.getUniqueTunnel();
                                if(listener != null && listener.isServerListener() && oldTunnel != null){
                                    ((IFileTransferServerListener)listener).onReceivedInterruptedErr(oldTunnel, resDesc.getSavedPath(),
                                            resDesc.getDownloadPath(), "Same client,last download request cancel.");

                                    // The interrupt message names the old download path so the
                                    // remote can tell which transfer ended.
                                    FileTransferInfo resDownloadInfo = FileTransferInfo.createResInterruptDownInfo(resDesc.getDownloadPath());

                                    sendContent((isSuccess, messageID, msg) -> {
                                        Log.i(TAG, "send interruptInfo to remoteID = " + oldTunnel.getRemoteID() +
                                                " isSuccess =" + isSuccess + "send callback size = " + sendResultCallBackMap.size());
                                    }, oldTunnel.getRemoteID(), resDownloadInfo.getContentKey(), resDownloadInfo.getContentMapString());
                                }
                            }
                        }
                        // The reused tunnel gets a fresh desc only when a server file listener is
                        // set; without one no state reports are sent back to the requester.
                        resFileTunnel = existedTunnel;
                        if(serverFileTransferListener != null) {
                            UniqueFileTransferDesc resDesc = new UniqueFileTransferDesc(savedFilePath, remoteFilePath,
                                    offTunnels.get(0), serverFileTransferListener);
                            filesTransferCallBackMap.put(resFileTunnel, resDesc);
                        }
                    } else {
                        // The new tunnel goes from this pair's origin id to the remote, passing
                        // this singleton as callback, so onRtmTunnelConnected later sees it as
                        // already registered.
                        RtmTunnelPair data2Tunnel = ObrrRtmServiceApi.getInstance().createRtmFileTunnel(
                                runDataTunnelPair.getPairOriginSID(), runDataTunnelPair.getPairRemoteSID(), ObrrSDKEasyApi.getInstance());
                        if(data2Tunnel != null) {
                            resFileTunnel = new UniqueFileSenderTunnel(data2Tunnel.getPairTunnelID(), data2Tunnel.getPairRemoteSID());
                            filesTunnelMap.put(resFileTunnel, data2Tunnel);
                            if(serverFileTransferListener != null) {
                                UniqueFileTransferDesc resDesc = new UniqueFileTransferDesc(savedFilePath, remoteFilePath,
                                        offTunnels.get(0), serverFileTransferListener);
                                filesTransferCallBackMap.put(resFileTunnel, resDesc);
                            }
                            // This sleep blocks the main thread for 100 ms between creating the
                            // file tunnel and requesting the download on it.
                            try{
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.w(TAG, "isFileTransferInfoRequestCmd call p2pApi.createDataExTunnel return false. ");
                            return;
                        }
                    }
                    // Start, progress and finish then arrive through onRtmTunnelDownloadFile for
                    // this tunnel.
                    ObrrRtmServiceApi.getInstance().requestDownloadFileWithRecallTunnel(resFileTunnel.getTunnelID(), savedFilePath, remoteFilePath);
                } else {
                    Log.w(TAG, "ObrrSdkEasyApi isFileTransferInfoRequestCmd received but " +
                            runDataTunnelPair.getPairRemoteSID() + " not connected!");
                }
            } else if(FileTransferInfo.isFileTransferInfoResponseReqCmd(runContentKey)){
                // A state report from the device downloading this side's file; the state name is
                // parsed and the client listener registered by ClientSendFileCallable is notified.
                FileTransferInfo serverGetFileInfo = FileTransferInfo.genFileTransferInfo(runContentKey, runContent);

                EDownloadState state;
                try {
                    // A missing or unknown state name ends handling without any listener callback.
                    state = EDownloadState.valueOf(serverGetFileInfo.getContent("__cc_content_key_state"));
                } catch (IllegalArgumentException | NullPointerException e) {
                    Log.w(TAG, "ObrrSdkEasyApi isFileTransferInfoResponseReqCmd unknown download state!");
                    return;
                }
                String data = serverGetFileInfo.getContent("__cc_content_key_info");

                // The sent-side tunnel is the remote-opened, non-controlling one; the first match
                // by remote id decides, as in findSentSideFTunnelByRemoteID.
                UniqueFileSenderTunnel resKeyTunnel = findSentSideFTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());
                List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());

                switch (state) {
                    case OnDownloadInit: {
                        Log.i(TAG, "ObrrSdkEasyApi download state = " + state);
                    }
                    break;
                    // Completes the handshake with ClientSendFileCallable: storing the tunnel ends
                    // the worker's polling, then this thread spins until the worker has registered
                    // the desc and cleared the wait flag.
                    case OnDownloadStart: {
                        FileDownloadStart downloadStart = FileDownloadStart.fromJsonString(data);
                        Log.i(TAG, "ObrrSdkEasyApi file download started,task_id =  " +
                                downloadStart.task_id +" started filename = " + downloadStart.file_name + " download state = " + state);

                        String filePath = serverGetFileInfo.getContent("__cc_content_key_download_path");

                        // Up to 1000 ms in 20 ms steps, at most 50 checks, all on the main thread;
                        // if the worker has not finished by then, onSentStart is skipped because
                        // the desc is missing.
                        int maxTimeOut = 1000;

                        if(resKeyTunnel != null && offTunnels.size() > 0) {
                            // Waits only if that local path is currently awaited; otherwise the
                            // desc should already exist.
                            if (isWaitSendFileResponse(filePath)) {
                                putClientSendFileResponse(filePath, resKeyTunnel);
                                do {
                                    Log.i(TAG, "isWaitSendFileResponse return true!");
                                    try{
                                        Thread.sleep(20);
                                        maxTimeOut -= 20;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }while (maxTimeOut > 0 && isWaitSendFileResponse(filePath));
                            }

                            // Re-read after the wait because the text tunnel may have gone
                            // meanwhile.
                            List<UniqueTunnel> offTunnels2 = findUniqueTxtTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());

                            // Read without removal so progress and finish reports still find the
                            // listener.
                            UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(resKeyTunnel);
                            if (resDesc != null && offTunnels2.size() > 0) {
                                IFileTransferListener listener = resDesc.getFileTransferListener();
                                if (listener != null && !listener.isServerListener()) {
                                    ((IFileTransferClientListener)listener).onSentStart(offTunnels2.get(0), resDesc.getDownloadPath(), downloadStart);
                                }
                            } else {
                                Log.w(TAG, "ObrrSdkEasyApi file download started, but missing UniqueFileTransferDesc ,may be timeout!~");
                            }
                        }
                    }
                    break;
                    case OnDownloadProgress: {
                        FileDownloadProgress downloadProgress = FileDownloadProgress.fromJsonString(data);
                        Log.i(TAG, "P2PChannelImpl file download on progress,task_id =  " +
                                downloadProgress.task_id + " progress bytes = " + downloadProgress.progress_bytes +
                                " progress total bytes = " + downloadProgress.total_bytes + " download state = " + state);

                        if(resKeyTunnel != null && offTunnels.size() > 0) {
                            UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(resKeyTunnel);
                            if (resDesc != null) {
                                IFileTransferListener listener = resDesc.getFileTransferListener();
                                if (listener != null && !listener.isServerListener()) {
                                    ((IFileTransferClientListener) listener).onSentProgress(offTunnels.get(0), resDesc.getDownloadPath(), downloadProgress);
                                }
                            }
                        }
                    }
                    break;
                    // Uses the same handshake as OnDownloadStart, since a small file can finish
                    // before any start report is handled.
                    case OnDownloadFinish: {

                        FileDownloadFinish downloadFinish = FileDownloadFinish.fromJsonString(data);
                        String filePath = serverGetFileInfo.getContent("__cc_content_key_download_path");

                        // Up to 1000 ms in 20 ms steps, as in the start branch.
                        int maxTimeOut = 1000;

                        if(resKeyTunnel != null && offTunnels.size() > 0 && downloadFinish != null) {
                            Log.i(TAG, "ObrrSdkEasyApi file download finished,task_id =  " +
                                    downloadFinish.task_id + " download state = " + state);
                            if (isWaitSendFileResponse(filePath)) {
                                putClientSendFileResponse(filePath, resKeyTunnel);
                                do {
                                    Log.i(TAG, "isWaitSendFileResponse return true!");
                                    try{
                                        Thread.sleep(20);
                                        maxTimeOut -= 20;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }while (maxTimeOut > 0 && isWaitSendFileResponse(filePath));
                            }

                            List<UniqueTunnel> offTunnels2 = findUniqueTxtTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());

                            // Removed because the transfer is over; is_success picks
                            // onSentFinished, otherwise onSentInterruptedErr with err_msg.
                            UniqueFileTransferDesc resDesc = filesTransferCallBackMap.remove(resKeyTunnel);
                            if (resDesc != null && offTunnels2.size() > 0) {
                                IFileTransferListener listener = resDesc.getFileTransferListener();
                                if (listener != null && !listener.isServerListener()) {
                                    if (downloadFinish.is_success) {
                                        ((IFileTransferClientListener)listener).onSentFinished(offTunnels2.get(0), resDesc.getDownloadPath(), downloadFinish);
                                    } else {
                                        ((IFileTransferClientListener)listener).onSentInterruptedErr(offTunnels2.get(0), resDesc.getDownloadPath(), downloadFinish.err_msg);
                                    }
                                }
                            } else {
                                Log.w(TAG, "ObrrSdkEasyApi file download finished, but missing UniqueFileTransferDesc ,may be timeout!~");
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            } else if(FileTransferInfo.isFileTransferInfoCancelCmd(runContentKey)) {
                // The remote that requested the download cancelled it; the local task is flagged
                // for cancel and the server listener is told.
                Log.i(TAG, "ObrrSdkEasyApi file isFileTransferInfoCancelCmd by remote =  " +
                        runDataTunnelPair.getPairRemoteSID());
                UniqueFileSenderTunnel existedTunnel = findReceivedSideFTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());
                List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());
                if(existedTunnel != null && offTunnels.size() > 0){
                    // Cancelling flags the running task; onRtmTunnelDownloadFile drops it on its
                    // next progress event.
                    existedTunnel.cancelDownloadingTask();
                    UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(existedTunnel);
                    if(resDesc != null){
                        IFileTransferListener listener = resDesc.getFileTransferListener();
                        if(listener != null && listener.isServerListener()){
                            ((IFileTransferServerListener)listener).onReceivedInterruptedErr(offTunnels.get(0), resDesc.getSavedPath(),
                                    resDesc.getDownloadPath(), "Client Canceled.");
                        }
                    }
                }
            } else if(FileTransferInfo.isFileTransferInfoInterruptCmd(runContentKey)) {
                // The receiving remote stopped the download; only the client listener is notified,
                // and the desc remains until a finish or a tunnel destroy.
                UniqueFileSenderTunnel existedTunnel = findSentSideFTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());
                Log.i(TAG, "ObrrSdkEasyApi file isFileTransferInfoInterruptCmd by remote =  " +
                        runDataTunnelPair.getPairRemoteSID());
                List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(runDataTunnelPair.getPairRemoteSID());
                if(existedTunnel != null && offTunnels.size() > 0){
                    UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(existedTunnel);
                    if(resDesc != null){
                        IFileTransferListener listener = resDesc.getFileTransferListener();
                        if(listener != null && !listener.isServerListener()){
                            ((IFileTransferClientListener)listener).onSentInterruptedErr(offTunnels.get(0),
                                    resDesc.getDownloadPath(), "Server interrupt receive!");
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs every service start, stop and streaming selection on the main looper, one message at a
     * time. The sleeps in the restart branches block the main thread for their duration.
     */
    public static class RtmAndHttpRestartHandler extends Handler {
        public RtmAndHttpRestartHandler(){
            super(Looper.getMainLooper());
        }

        /**
         * Message codes for msg.what; callers remove pending messages of a code before posting to
         * avoid duplicate restarts.
         */
        public static final int START_ALL_SERVICE  = 0;
        public static final int RESTART_ALL_SERVICE  = 1;
        public static final int START_RTM_SERVICE  = 2;
        public static final int RESTART_RTM_SERVICE  = 3;
        public static final int RESTART_HTTP_SERVICE  = 4;
        public static final int START_CONTENT_SERVICE  = 5;
        public static final int CONNECT_REMOTE_5_SEC = 6;
        public static final int START_BYTEBUFFER_SERVICE  = 7;


        /**
         * Each case reads only the static settings and the singleton's state, so the handler can
         * be recreated without losing anything.
         */
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Starts the web socket, the HTTP server and the web-socket connection only while
                // the socket is down. The RTM service is not started here; it follows from
                // onWSOnline.
                case START_ALL_SERVICE:
                // Skipping while connected keeps a repeated init from tearing down a live link.
                if (!ObrrWebSocketLinkApi.getInstance().isWebSocketConnected()) {
                    if (mContextRef != null && mContextRef.get() != null) {
                        Log.w(TAG, "RtmAndHttpRestartHandler handle START_ALL_SERVICE initSDK = " +
                                ObrrWebSocketLinkApi.getInstance()
                                        .initSDK(mContextRef.get(), logConfig, ObrrSDKEasyApi.getInstance(),
                                        easyInitOpt.host, easyInitOpt.appKey, easyInitOpt.appSecret));

                        Log.w(TAG, "RtmAndHttpRestartHandler handle START_ALL_SERVICE initRtmSDK = " +
                                ObrrHttpOnP2PServiceApi.getInstance()
                                        .startHttpServer(httpOpt.rootPath, httpOpt.rootDirPath,
                                                httpOpt.remotePath, httpOpt.remoteFileMapPath, ObrrSDKEasyApi.getInstance()));

                        Log.w(TAG, "RtmAndHttpRestartHandler handle START_ALL_SERVICE connectWebSocketLocal = " +
                                ObrrWebSocketLinkApi.getInstance()
                                        .connectWebSocketLocal(easyInitOpt.deviceID, easyInitOpt.devicePkg, easyInitOpt.userID));
                    }
                }
                break;
                // Stops RTM, HTTP and the web socket with pauses of 50, 50 and 500 ms, about 600
                // ms of main-thread blocking, then starts the web socket and HTTP again with the
                // current options.
                case RESTART_ALL_SERVICE:

                    // RTM is stopped only if it could have been started, which needs the builder
                    // from onWSOnline.
                    if(rtmOptBuilder != null){
                        ObrrRtmServiceApi.getInstance().stopRtmService();
                    }

                    try{
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // HTTP is stopped unconditionally; the later onHttpStop callback may schedule
                    // RESTART_HTTP_SERVICE, whose status check skips it once the server is back.
                    ObrrHttpOnP2PServiceApi.getInstance().stopServer();

                    try{
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    ObrrWebSocketLinkApi.getInstance().disconnect();

                    try{
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The restart half is skipped if the context has been collected, leaving all
                    // services stopped.
                    if (mContextRef != null && mContextRef.get() != null) {

                        Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_ALL_SERVICE initSDK = " +
                                ObrrWebSocketLinkApi.getInstance()
                                        .initSDK(mContextRef.get(), logConfig, ObrrSDKEasyApi.getInstance(),
                                                easyInitOpt.host, easyInitOpt.appKey, easyInitOpt.appSecret));

                        Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_ALL_SERVICE httpInit = " +
                                ObrrHttpOnP2PServiceApi.getInstance()
                                        .startHttpServer(httpOpt.rootPath, httpOpt.rootDirPath,
                                                httpOpt.remotePath, httpOpt.remoteFileMapPath, ObrrSDKEasyApi.getInstance()));

                        Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_ALL_SERVICE connectWebSocketLocal = " +
                                ObrrWebSocketLinkApi.getInstance()
                                        .connectWebSocketLocal(easyInitOpt.deviceID, easyInitOpt.devicePkg, easyInitOpt.userID));
                    }
                    break;
                    // Queued from onWSOnline once the builder exists; init and start run only if
                    // RTM is not already running, and onRtmServiceReady follows on success.
                    case START_RTM_SERVICE:

                        // Guards against a duplicate start when onWSOnline fires again before the
                        // service is running.
                        if(!ObrrRtmServiceApi.getInstance().isRtmServiceStarted()) {
                            if (mContextRef != null && mContextRef.get() != null) {
                                Log.w(TAG, "RtmAndHttpRestartHandler handle START_RTM_SERVICE ObrrRtmServiceApi.initSDK rtmInit == " +
                                        ObrrRtmServiceApi.getInstance()
                                                .initSDK(mContextRef.get(), logConfig, ObrrSDKEasyApi.getInstance(),
                                                        easyInitOpt.host, easyInitOpt.appKey, easyInitOpt.appSecret,
                                                        savedFileDirPath, enableHttpCallBack,rtmOptBuilder));

                                Log.w(TAG, "RtmAndHttpRestartHandler handle START_RTM_SERVICE rtmStart == " +
                                        ObrrRtmServiceApi.getInstance().startRtmService());
                            }
                        }
                        break;
                // Unconditional stop, 500 ms pause, then init and start with the current builder,
                // used after a client id change or an RTM service loss.
                case RESTART_RTM_SERVICE:
                    Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_RTM_SERVICE ");
                    ObrrRtmServiceApi.getInstance().stopRtmService();

                    try{
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (mContextRef != null && mContextRef.get() != null) {

                        Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_RTM_SERVICE ObrrRtmServiceApi.initSDK rtmInit == " +
                                ObrrRtmServiceApi.getInstance()
                                        .initSDK(mContextRef.get(), logConfig, ObrrSDKEasyApi.getInstance(),
                                                easyInitOpt.host, easyInitOpt.appKey, easyInitOpt.appSecret,
                                                savedFileDirPath, enableHttpCallBack,rtmOptBuilder));

                        Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_RTM_SERVICE ObrrRtmServiceApi.startRtmService rtmStart == " +
                                ObrrRtmServiceApi.getInstance().startRtmService());
                    }
                    break;
                // Restarts HTTP only if it is still stopped when the delayed message runs.
                case RESTART_HTTP_SERVICE:
                    if(!ObrrHttpOnP2PServiceApi.getInstance().getHttpServiceStatus()) {
                        Log.w(TAG, "RtmAndHttpRestartHandler handle RESTART_HTTP_SERVICE onHttpStop and ReStartHttpServer = " +
                                ObrrHttpOnP2PServiceApi.getInstance()
                                        .startHttpServer(httpOpt.rootPath, httpOpt.rootDirPath,
                                                httpOpt.remotePath, httpOpt.remoteFileMapPath, ObrrSDKEasyApi.getInstance()));
                    }
                    break;
                // obj is a UniqueTunnel; the service makes that tunnel the text streaming tunnel
                // for its remote, which leads to onRtmStreamingTunnelSelected.
                case START_CONTENT_SERVICE: {
                    Object obj = msg.obj;
                    if (null != obj) {
                        UniqueTunnel keyTunnel = (UniqueTunnel) msg.obj;
                        boolean result = ObrrRtmServiceApi.getInstance().selectTunnelAsTextStreaming(keyTunnel.getTunnelID(), keyTunnel.getRemoteID());

                        if (!result) {
                            Log.i(TAG, "selectTunnelAsTextStreaming result is false");
                        }
                    }
                }
                break;
                // obj is the tunnel id as a String, not a key object; the service selects it as
                // the byte-buffer stream.
                case START_BYTEBUFFER_SERVICE: {
                    Object obj = msg.obj;
                    if (null != obj) {
                        String keyTunnel =  (String ) msg.obj;
                        boolean result = ObrrRtmServiceApi.getInstance().selectTunnelAsByteBufferStream(keyTunnel);
                        if (!result) {
                            Log.i(TAG, "selectTunnelAsByteBufferStream result is false");
                        }
                    }
                }
                break;
                // Retries a deferred connect every 100 ms until both RTM and the web socket are up
                // or 5 s have passed since the first request.
                case CONNECT_REMOTE_5_SEC:
                    IConnectorListener listener = (IConnectorListener)msg.obj;

                    Bundle bundle = msg.getData();
                    // A bundle without "time" yields 0, which is treated as already expired.
                    long oldTime = bundle.getLong("time");
                    String remotePeer =  bundle.getString ("id");
                    long currentMS = System.currentTimeMillis();

                    // give up after 5 seconds since the first connect request
                    if(oldTime <= 0 || Math.abs(currentMS - oldTime) > 5000){
                        Log.e(TAG, "CONNECT_REMOTE_5_SEC failure");

                        if(listener != null){
                            listener.onConnectFailed(new UniqueTunnel("unique_tunnel_id",remotePeer), "connect Timeout");
                        }
                        return;
                    }

                    // Both services are required because connectPeerInner creates the tunnel
                    // through RTM and needs the client id from the last online event.
                    if(ObrrRtmServiceApi.getInstance().isRtmServiceStarted() && ObrrWebSocketLinkApi.getInstance().isWebSocketConnected()){
                        Log.i(TAG, "CONNECT_REMOTE_5_SEC websocket is connected!");
                        connectPeerInner(remotePeer,listener);
                        return;
                    }

                    Log.i(TAG, "CONNECT_REMOTE_5_SEC websocket is disconnected!");

                    // The retry carries the original time, so the limit is not reset. Example:
                    // first request at t=0, retries near 100, 200 … 5000 ms, about 50 attempts
                    // before onConnectFailed.
                    Message message = new Message();
                    message.what = CONNECT_REMOTE_5_SEC;
                    message.obj = listener;
                    Bundle newBundle = new Bundle();
                    newBundle.putLong("time",oldTime);
                    newBundle.putString("id", remotePeer);
                    message.setData(newBundle);

                    // Posted by the handler itself, so a later connectPeerAsControlling call can
                    // still remove it.
                    sendMessageDelayed(message, 100);
                break;
            }
        }
    }

    /**
     * Sets the started flag first, so a listener reacting to onTunnelServiceReady can connect
     * peers straight away.
     */
    @Override
    public void onRtmServiceReady(String localSID) {
        Log.i(TAG, "onRtmServiceReady clientID = " + localSID);
        setP2PServiceStarted(true);
        if(serverConnectorListener != null){
            serverConnectorListener.onTunnelServiceReady(localSID);
        }
    }

    /**
     * Every tunnel depends on the RTM service, so all of them are reported and forgotten here, and
     * a restart is queued if the web socket is still online.
     */
    @Override
    public void onRtmServiceDestroyed(final String reason) {

        Log.i(TAG, "onRtmServiceDestroyed reason = " + reason);

        // Cleared first so connect calls made by listeners during the callbacks below are refused.
        setP2PServiceStarted(false);

        // ConcurrentHashMap iterators tolerate the removals made inside the loop.
        Iterator<UniqueTunnel> txtTunnels =  uniqueTxtTunnelsMap.keySet().iterator();

        while (txtTunnels.hasNext()) {
            UniqueTunnel key = txtTunnels.next();

            IConnectorListener tListener = uniqueTunnelCallBackMap.remove(key);
            RtmTunnelPair dataExTunnelPair = uniqueTxtTunnelsMap.remove(key);

            // Entries with no listener are removed silently.
            if(tListener != null && dataExTunnelPair != null) {

                // Same failure rule as onRtmTunnelDestroyed: the creator of a never-connected
                // tunnel gets a failure, everyone else a close.
                if(dataExTunnelPair.isControlling() && dataExTunnelPair.isNotConnectedPair()) {

                    tListener.onConnectFailed(key, reason);

                } else {
                    tListener.onDisconnected(key, dataExTunnelPair.isControlling(), reason);
                }

            }
        }

        Iterator<UniqueSensorTunnel> sensorTunnels =  uniqueSensorTunnelMap.keySet().iterator();

        while (sensorTunnels.hasNext()) {
            UniqueSensorTunnel key = sensorTunnels.next();

            ISensorConnectorListener tListener = uniqueSensorTunnelCallBackMap.remove(key);
            RtmTunnelPair dataExTunnelPair = uniqueSensorTunnelMap.remove(key);

            if(tListener != null && dataExTunnelPair != null) {

                if(dataExTunnelPair.isControlling() && dataExTunnelPair.isNotConnectedPair()) {

                    tListener.onOpenFailed(key, reason);

                } else {
                    tListener.onClosed(key, dataExTunnelPair.isControlling(), reason);
                }

            }
        }

        Iterator<UniqueByteBufferTunnel> bbTunnels =  uniqueBBTunnelMap.keySet().iterator();

        while (bbTunnels.hasNext()) {
            UniqueByteBufferTunnel key = bbTunnels.next();

            ISCDataChannelListener tListener = uniqueBBTunnelCallBackMap.remove(key);
            RtmTunnelPair dataExTunnelPair = uniqueBBTunnelMap.remove(key);

            if(tListener != null && dataExTunnelPair != null) {

                if(dataExTunnelPair.isControlling() && dataExTunnelPair.isNotConnectedPair()) {

                    tListener.onSCDataChannelOpenFailed(key, reason);

                } else {
                    tListener.onSCDataClosed(key, dataExTunnelPair.isControlling(), reason);
                }

            }
        }

        // Each file transfer with a desc is told it was interrupted with the service's reason, on
        // whichever side it is.
        Iterator<UniqueFileSenderTunnel> fileTunnels =  filesTunnelMap.keySet().iterator();

        while (fileTunnels.hasNext()) {

            UniqueFileSenderTunnel key = fileTunnels.next();

            UniqueFileTransferDesc uniqueFileTransferDesc = filesTransferCallBackMap.remove(key);
            if(uniqueFileTransferDesc != null) {
                IFileTransferListener listener =  uniqueFileTransferDesc.getFileTransferListener();
                if(listener != null){
                    if(listener.isServerListener()){
                        ((IFileTransferServerListener)listener).onReceivedInterruptedErr(uniqueFileTransferDesc.getUniqueTunnel(),
                                uniqueFileTransferDesc.getSavedPath(), uniqueFileTransferDesc.getDownloadPath(), reason);
                    } else {
                        ((IFileTransferClientListener)listener).onSentInterruptedErr(uniqueFileTransferDesc.getUniqueTunnel(),
                                uniqueFileTransferDesc.getDownloadPath(), reason);

                    }
                }
            }
        }
        // The state maps and any key without a listener are only cleared here, so every map ends
        // empty.
        uniqueTunnelCallBackMap.clear();
        uniqueTxtTunnelsMap.clear();
        uniqueTunnelStateMap.clear();
        uniqueSensorTunnelMap.clear();
        uniqueSensorStateMap.clear();
        uniqueSensorTunnelCallBackMap.clear();
        uniqueBBTunnelMap.clear();
        uniqueBBStateMap.clear();
        uniqueBBTunnelCallBackMap.clear();
        filesTunnelMap.clear();
        filesTransferCallBackMap.clear();

        // Restarts RTM after 500 ms only if the socket is still online; otherwise the next
        // onWSOnline handles it. rtmOptBuilder must be non-null for this check.
        if(ObrrWebSocketLinkApi.getInstance().isWebSocketConnected() && rtmOptBuilder.build() != null) {
            if (rtmAndHttpHandler != null) {
                if (rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.RESTART_RTM_SERVICE)) {
                    rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.RESTART_RTM_SERVICE);
                }
                Message message = new Message();
                message.what = RtmAndHttpRestartHandler.RESTART_RTM_SERVICE;
                rtmAndHttpHandler.sendMessageDelayed(message, 500);
            }
        }
    }

    /**
     * Only logged; no state depends on the HTTP server having started.
     */
    @Override
    public void onHttpStarted(String url) {
        Log.w(TAG, "onHttpStarted host = " + url);
    }

    /**
     * Debounced: a pending HTTP restart is replaced by one 1000 ms later.
     */
    @Override
    public void onHttpStop() {
        Log.w(TAG, "onHttpStop !");
        if(rtmAndHttpHandler != null){
            if(rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.RESTART_HTTP_SERVICE)){
                rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.RESTART_HTTP_SERVICE);
            }
            Message message = new Message();
            message.what = RtmAndHttpRestartHandler.RESTART_HTTP_SERVICE;
            rtmAndHttpHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Web-socket events are forwarded unchanged to the app's link callback when one is set.
     */
    @Override
    public void onWSSendResult(String nonce, boolean isSuccess, String msg) {
        if(webSocketLinkCallBack != null){
            webSocketLinkCallBack.onWSSendResult(nonce,isSuccess,msg);
        }
    }

    /**
     * The web socket reports the client id and keys for this session. The first report creates
     * rtmOptBuilder and queues START_RTM_SERVICE; a later report with a different client id
     * rebuilds it and queues RESTART_RTM_SERVICE; the same id causes no RTM action.
     */
    @Override
    public void onWSOnline(String clientID, String localHostIP, String appKeyHex, String appSecretHex) {
        // The lock keeps two online events from both seeing a null builder and both scheduling a
        // start.
        synchronized(_sync_rtmOpt) {
            Log.i(TAG, "onWSOnline clientID = " + clientID);
            if (rtmAndHttpHandler == null) {
                rtmAndHttpHandler = new RtmAndHttpRestartHandler();
            }
            // The builder uses the device, package and user from easyInitOpt at this moment; later
            // reInit changes only reach RTM through a new builder.
            if (rtmOptBuilder == null) {
                rtmOptBuilder = new RtmTurnOptions.Builder(easyInitOpt.devicePkg,
                        easyInitOpt.deviceID, easyInitOpt.userID, clientID, localHostIP, appKeyHex, appSecretHex);

                if (rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.START_RTM_SERVICE)) {
                    rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.START_RTM_SERVICE);
                }
                Message message = new Message();
                message.what = RtmAndHttpRestartHandler.START_RTM_SERVICE;
                rtmAndHttpHandler.sendMessageDelayed(message, 500);
            } else {
                // Example: first online as "c1" starts RTM; reconnecting as "c1" does nothing;
                // reconnecting as "c2" rebuilds the options and restarts RTM.
                RtmTurnOptions currentOptions = rtmOptBuilder.build();
                Log.i(TAG, "currentOptions.getClientID() = " + currentOptions.getClientID() + " ,client_id = " + clientID);
                // Client ids are compared case-sensitively here, unlike the tunnel lookups.
                if (!currentOptions.getClientID().equals(clientID)) {
                    Log.i(TAG, "send RESTART_RTM_SERVICE  message");
                    rtmOptBuilder = new RtmTurnOptions.Builder(easyInitOpt.devicePkg,
                            easyInitOpt.deviceID, easyInitOpt.userID, clientID, localHostIP, appKeyHex, appSecretHex);
                    if (rtmAndHttpHandler.hasMessages(RtmAndHttpRestartHandler.RESTART_RTM_SERVICE)) {
                        rtmAndHttpHandler.removeMessages(RtmAndHttpRestartHandler.RESTART_RTM_SERVICE);
                    }
                    Message message = new Message();
                    message.what = RtmAndHttpRestartHandler.RESTART_RTM_SERVICE;
                    rtmAndHttpHandler.sendMessageDelayed(message, 500);
                }
            }
        }

        // Forwarded after the lock is released, so the app callback cannot hold it.
        if(webSocketLinkCallBack != null){
            webSocketLinkCallBack.onWSOnline(clientID, localHostIP,appKeyHex,appSecretHex);
        }
    }

    @Override
    public void onWSError(String msg) {
        if(webSocketLinkCallBack != null){
            webSocketLinkCallBack.onWSError(msg);
        }
    }

    @Override
    public void onWSMessage(WebSocketRecMessage recMessage) {
        if(webSocketLinkCallBack != null){
            webSocketLinkCallBack.onWSMessage(recMessage);
        }
    }

    /**
     * The service picked a streaming tunnel for a remote. Other tunnels of the same kind for that
     * remote are closed, the chosen one is marked Connected and registered if unknown, and the
     * server listener is told it can send.
     */
    @Override
    public void onRtmStreamingTunnelSelected(RtmTunnelPair dataExTunnelPair) {

        Log.i(TAG, " ObrrSdkEasyApi onRtmStreamingTunnelSelected");

        UniqueTunnel keyTunnel = null;
        UniqueSensorTunnel sensorKeyTunnel = null;

        // The tunnel kind is derived from the tunnel id by RtmTunnelPair; only link and sensor
        // kinds are handled.
        switch (RtmTunnelPair.getRtmTunnelType(dataExTunnelPair.getPairTunnelID())){
            case LINK_TUNNEL: {
                // Any other text tunnel for the same remote is replaced by the selected one.
                List<UniqueTunnel> oIDTunnels = findUniqueTxtTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID());

                if(oIDTunnels.size() > 0){
                    for(UniqueTunnel otherKey: oIDTunnels){
                        if(!otherKey.getTunnelID().equals(dataExTunnelPair.getPairTunnelID())){
                            Log.i(TAG, "onRtmStreamingTunnelSelected ! find oldTxtTunnel +" + otherKey.getRemoteID() +
                                    ",destroy tunnel " + otherKey.getTunnelID());
                            RtmTunnelPair oldTxtPair = uniqueTxtTunnelsMap.get(otherKey);
                            // A tunnel this side accepted is told to the peer before closing, so
                            // the peer's listener gets onSameRemoteIDConnectKickOff instead of a
                            // plain disconnect.
                            if(oldTxtPair != null && !oldTxtPair.isControlling() ){
                                Log.i(TAG, "oldTxtPair is controlled,call old tunnel to destroy!");
                                ConnectChangeTransferInfo info = ConnectChangeTransferInfo.createSameRemoteIDKickOffInfo(otherKey.getTunnelID());
                                ObrrRtmServiceApi.getInstance().requestSendTextWithStreamTunnel(otherKey.getTunnelID(),info.getContentKey(), info.getContent(), false);
                            }

                            // The old entries are removed here directly, so a later destroy event
                            // for them finds nothing and notifies no listener.
                            ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(otherKey.getTunnelID());
                            uniqueTxtTunnelsMap.remove(otherKey);
                            uniqueTunnelStateMap.remove(otherKey);
                            uniqueTunnelCallBackMap.remove(otherKey);
                        }
                    }
                }

                // A tunnel this side created is already tracked; one the remote created is not.
                for(UniqueTunnel tunnel: uniqueTxtTunnelsMap.keySet()){
                    if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                        keyTunnel = tunnel;
                        break;
                    }
                }

                // Known tunnel: marked Connected, and serverConnectorListener, not the tunnel's
                // own listener, gets onReadyToSend with true.
                if(keyTunnel != null){
                    Log.i(TAG, "onRtmStreamingTunnelSelected txtTunnelMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID() +
                            "tunnel_id = " + keyTunnel.getTunnelID());
                    UniqueTunnel keyStateTunnel = findUniqueStateTunnelByTunnelID(keyTunnel.getTunnelID());
                    if(keyStateTunnel != null){
                        uniqueTunnelStateMap.put(keyStateTunnel, ETunnelConnectionState.Connected);
                    }
                    // The server listener is used even for tunnels this side opened with its own
                    // listener.
                    IConnectorListener listener = serverConnectorListener;
                    if(listener != null) {
                        listener.onReadyToSend(keyTunnel, true);
                    }
                } else {
                    // Unknown tunnel: any leftover tunnel for the remote is closed, then the
                    // selected pair is registered as Connected under the server listener.
                    List<UniqueTunnel> oldRemoteIDs = findUniqueTxtTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID());

                    if(oldRemoteIDs.size() > 0){
                        for(UniqueTunnel oldKey: oldRemoteIDs){
                            ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldKey.getTunnelID());
                            uniqueTxtTunnelsMap.remove(oldKey);
                            uniqueTunnelStateMap.remove(oldKey);
                            uniqueTunnelCallBackMap.remove(oldKey);
                        }
                    }

                    Log.i(TAG, "onRtmStreamingTunnelSelected? keyTunnel is null,restart content service");
                    // The new key uses the service's pair id and remote id, so later lookups by
                    // tunnel id match it.
                    keyTunnel = new UniqueTunnel(dataExTunnelPair.getPairTunnelID(), dataExTunnelPair.getPairRemoteSID());

                    uniqueTxtTunnelsMap.put(keyTunnel, dataExTunnelPair);

                    uniqueTunnelStateMap.put(keyTunnel, ETunnelConnectionState.Connected);

                    // Queues selection of this tunnel for text streaming on the main looper.
                    if(rtmAndHttpHandler != null){
                        Message message = new Message();
                        message.what = RtmAndHttpRestartHandler.START_CONTENT_SERVICE;
                        message.obj = keyTunnel;
                        rtmAndHttpHandler.sendMessage(message);
                    }
                    // Without a server listener the tunnel is tracked but has no listener entry,
                    // so its content is only logged.
                    IConnectorListener listener = serverConnectorListener;

                    if(listener != null) {
                        uniqueTunnelCallBackMap.put(keyTunnel, listener);

                        listener.onReadyToSend(keyTunnel, true);
                    }
                }
            }
            break;
            // Same replacement rule for sensor tunnels, except the old ones are only destroyed
            // here and keep their map entries until the else branch or a destroy event removes
            // them.
            case SENSOR_TUNNEL: {
                List<UniqueSensorTunnel> oIDTunnels = findUniqueSensorTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID());

                if(oIDTunnels.size() > 0){
                    for(UniqueSensorTunnel otherKey: oIDTunnels){
                        if(!otherKey.getTunnelID().equals(dataExTunnelPair.getPairTunnelID())){
                            RtmTunnelPair oldSensorPair = uniqueSensorTunnelMap.get(otherKey);
                            Log.i(TAG, "oldSensorPair is not equal to tunnel_id,call old tunnel to destroy!");
                            if(oldSensorPair != null){
                                // The destroy request uses the stored pair's id, which matches the
                                // key's tunnel id.
                                ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldSensorPair.getPairTunnelID());
                            }
                        }
                    }
                }

                for(UniqueSensorTunnel tunnel: uniqueSensorTunnelMap.keySet()){
                    if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                        sensorKeyTunnel = tunnel;
                        break;
                    }
                }

                if(sensorKeyTunnel != null){
                    Log.i(TAG, "onRtmStreamingTunnelSelected sensorTunnelMap find sensorTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
                    ISensorConnectorListener listener = serverSensorConnectorListener;
                    if(listener != null) {
                        listener.onReadyToSend(sensorKeyTunnel, true);
                    }
                    UniqueSensorTunnel keyStateTunnel = findSensorStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
                    if(keyStateTunnel != null){
                        uniqueSensorStateMap.put(keyStateTunnel, ETunnelConnectionState.Connected);
                    }
                } else {
                    // Re-checks the remote, then removes the entries gathered before the destroy
                    // calls.
                    if(findUniqueSensorTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID()).size() > 0){
                        for(UniqueSensorTunnel oldKey: oIDTunnels){
                            ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldKey.getTunnelID());
                            uniqueSensorTunnelMap.remove(oldKey);
                            uniqueSensorStateMap.remove(oldKey);
                            uniqueSensorTunnelCallBackMap.remove(oldKey);
                        }
                    }

                    // A remote-opened sensor tunnel is registered as Connected and bound to
                    // serverSensorConnectorListener when one is set.
                    sensorKeyTunnel = new UniqueSensorTunnel(dataExTunnelPair.getPairTunnelID(), dataExTunnelPair.getPairRemoteSID());

                    uniqueSensorTunnelMap.put(sensorKeyTunnel, dataExTunnelPair);

                    uniqueSensorStateMap.put(sensorKeyTunnel, ETunnelConnectionState.Connected);

                    // Without a server sensor listener the tunnel is tracked but has no listener
                    // entry.
                    IServerSensorConnectorListener listener = serverSensorConnectorListener;

                    if(listener != null) {
                        uniqueSensorTunnelCallBackMap.put(sensorKeyTunnel, listener);
                        uniqueSensorStateMap.put(sensorKeyTunnel, ETunnelConnectionState.Connected);
                        listener.onReadyToSend(sensorKeyTunnel, true);
                    }
                }
            }
            break;
            default:
                Log.e(TAG, "onRtmStreamingTunnelSelected called on not support type!");
            break;
        }

        // A selected id that was recorded as a file tunnel is dropped from filesTunnelMap, leaving
        // only its streaming registration.
        UniqueFileSenderTunnel keyFTunnel = null;
        for(UniqueFileSenderTunnel fileKeyTunnel: filesTunnelMap.keySet()){
            if(fileKeyTunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                keyFTunnel = fileKeyTunnel;
                break;
            }
        }

        // The removal builds a new key from the pair's ids, so it relies on UniqueFileSenderTunnel
        // equality rather than the found key.
        if(keyFTunnel != null){
            Log.i(TAG, "onTxtDataExTunnelConnected filesTunnelMap find fileKeyTunnel,remoteID = "
                    + dataExTunnelPair.getPairRemoteSID() + " and remove from filesTunnelMap.");
            filesTunnelMap.remove(new UniqueFileSenderTunnel(dataExTunnelPair.getPairTunnelID(), dataExTunnelPair.getPairRemoteSID()));
        }
    }

    /**
     * Byte-buffer version of onRtmStreamingTunnelSelected: older tunnels for the remote are
     * closed, the chosen one is marked Connected or registered, and serverSCDataChannelListener
     * gets onSCDataReadyToSend.
     */
    @Override
    public void onRtmByteBufferTunnelSelected(RtmTunnelPair dataExTunnelPair) {

        UniqueByteBufferTunnel bbKeyTunnel = null;

        switch (RtmTunnelPair.getRtmTunnelType(dataExTunnelPair.getPairTunnelID())){
            case BYTEBUFFER_TUNNEL: {
                // Other byte-buffer tunnels for the remote are destroyed and removed from all
                // three maps.
                List<UniqueByteBufferTunnel> oIDTunnels = findUniqueBBTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID());

                if(oIDTunnels.size() > 0){
                    for(UniqueByteBufferTunnel otherKey: oIDTunnels){
                        if(!otherKey.getTunnelID().equals(dataExTunnelPair.getPairTunnelID())){
                            Log.i(TAG, "onRtmByteBufferTunnelSelected ! find oldBBTunnel +" + otherKey.getRemoteID() +
                                    ",destroy tunnel " + otherKey.getTunnelID());
                            RtmTunnelPair oldTxtPair = uniqueBBTunnelMap.get(otherKey);
                            if(oldTxtPair != null && !oldTxtPair.isControlling() ){
                                Log.i(TAG, "onRtmByteBufferTunnelSelected oldTxtPair is controlled,call old tunnel to destroy!");
                            }

                            if(oldTxtPair.getPairTunnelID() != null) {
                                ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldTxtPair.getPairTunnelID());
                            }
                            uniqueBBTunnelMap.remove(otherKey);
                            uniqueBBStateMap.remove(otherKey);
                            uniqueBBTunnelCallBackMap.remove(otherKey);
                        }
                    }
                }

                // A tunnel opened from this side is already in the map; one opened by the remote
                // is not.
                bbKeyTunnel = findUniqueBBTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

                if(bbKeyTunnel != null){
                    Log.i(TAG, "onRtmByteBufferTunnelSelected uniqueBBTunnelMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID()
                    + "tunnel_id = " + bbKeyTunnel.getTunnelID());
                    UniqueByteBufferTunnel keyStateTunnel = findByteBufferStateTunnelByTunnelID(bbKeyTunnel.getTunnelID());
                    if(keyStateTunnel != null){
                        uniqueBBStateMap.put(keyStateTunnel, ETunnelConnectionState.Connected);
                    }
                    ISCDataChannelListener listener = serverSCDataChannelListener;
                    if(listener != null) {
                        listener.onSCDataReadyToSend(keyStateTunnel, true);
                    }
                } else {
                    // Unknown tunnel: leftovers for the remote are removed, then the pair is
                    // registered as Connected and START_BYTEBUFFER_SERVICE is queued with its id.
                    List<UniqueByteBufferTunnel> oldRemoteIDs = findUniqueBBTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID());

                    if(oldRemoteIDs.size() > 0){
                        for(UniqueByteBufferTunnel oldKey: oldRemoteIDs){
                            ObrrRtmServiceApi.getInstance().destroyRtmP2PTunnel(oldKey.getTunnelID());
                            uniqueBBTunnelMap.remove(oldKey);
                            uniqueBBStateMap.remove(oldKey);
                            uniqueBBTunnelCallBackMap.remove(oldKey);
                        }
                    }

                    Log.i(TAG, "onRtmByteBufferTunnelSelected? keyTunnel is null,restart bytebuffer service");
                    bbKeyTunnel = new UniqueByteBufferTunnel(dataExTunnelPair.getPairTunnelID(), dataExTunnelPair.getPairRemoteSID());

                    uniqueBBTunnelMap.put(bbKeyTunnel, dataExTunnelPair);

                    uniqueBBStateMap.put(bbKeyTunnel, ETunnelConnectionState.Connected);

                    // Queues the byte-buffer stream selection on the main looper.
                    if(rtmAndHttpHandler != null){
                        Message message = new Message();
                        message.what = RtmAndHttpRestartHandler.START_BYTEBUFFER_SERVICE;
                        message.obj = bbKeyTunnel.getTunnelID();
                        rtmAndHttpHandler.sendMessage(message);
                    }
                    // The server listener is both stored for later frames and told immediately
                    // that sending can start.
                    ISCDataChannelListener listener = serverSCDataChannelListener;

                    if(listener != null) {
                        uniqueBBTunnelCallBackMap.put(bbKeyTunnel, listener);
                        listener.onSCDataReadyToSend(bbKeyTunnel, true);
                    }
                }
            }
            break;
            default:
                Log.e(TAG, "onRtmByteBufferTunnelSelected pair = " + dataExTunnelPair.getPairTunnelID());
            break;
        }
    }

    /**
     * The service took back a streaming tunnel; its state returns to Checking, so the readiness
     * checks turn false, and the listener is told the link is unstable.
     */
    @Override
    public void onRtmStreamingTunnelRecalled(RtmTunnelPair dataExTunnelPair) {

        Log.i(TAG, " ObrrSdkEasyApi onRtmStreamingTunnelRecalled");

        UniqueTunnel keyTunnel = null;
        UniqueSensorTunnel sensorKeyTunnel = null;

        switch (RtmTunnelPair.getRtmTunnelType(dataExTunnelPair.getPairTunnelID())){
            case SENSOR_TUNNEL: {
                for(UniqueSensorTunnel tunnel: uniqueSensorTunnelMap.keySet()){
                    if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                        sensorKeyTunnel = tunnel;
                        break;
                    }
                }

                if(sensorKeyTunnel != null){
                    Log.i(TAG, "onRtmStreamingTunnelRecalled uniqueSensorTunnelMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
                    UniqueSensorTunnel keyStateTunnel = findSensorStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
                    if(keyStateTunnel != null){
                        // Checking, not Disconnected, because the tunnel still exists and may be
                        // selected again.
                        uniqueSensorStateMap.put(keyStateTunnel, ETunnelConnectionState.Checking);
                    }
                    ISensorConnectorListener listener = uniqueSensorTunnelCallBackMap.get(sensorKeyTunnel);
                    if(listener != null) {
                        listener.onOpenUnStable(sensorKeyTunnel, dataExTunnelPair.isControlling());
                    }
                }
            }
            break;
            case LINK_TUNNEL: {
                for(UniqueTunnel tunnel: uniqueTxtTunnelsMap.keySet()){
                    if(tunnel.getTunnelID().equalsIgnoreCase(dataExTunnelPair.getPairTunnelID())){
                        keyTunnel = tunnel;
                        break;
                    }
                }

                if(keyTunnel != null){
                    Log.i(TAG, "onRtmStreamingTunnelRecalled uniqueTxtTunnelsMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
                    UniqueTunnel keyStateTunnel = findUniqueStateTunnelByTunnelID(keyTunnel.getTunnelID());
                    if(keyStateTunnel != null){
                        // isDeviceConnectReady now returns false for this remote unless another of
                        // its tunnels is Connected or Completed.
                        uniqueTunnelStateMap.put(keyStateTunnel, ETunnelConnectionState.Checking);
                    }
                    IConnectorListener listener = uniqueTunnelCallBackMap.get(keyTunnel);
                    if(listener != null) {
                        listener.onConnectUnStable(keyTunnel, dataExTunnelPair.isControlling());
                    }
                }
            }
            break;
            default:
                Log.e(TAG, "onRtmStreamingTunnelRecalled called on not support type!");
            break;
        }
    }

    /**
     * Byte-buffer tunnels follow the same rule: state back to Checking and onSCDataOpenUnStable.
     */
    @Override
    public void onRtmByteBufferTunnelRecalled(RtmTunnelPair dataExTunnelPair) {

        Log.i(TAG, " ObrrSdkEasyApi onRtmByteBufferTunnelRecalled");

        switch (RtmTunnelPair.getRtmTunnelType(dataExTunnelPair.getPairTunnelID())){
            case BYTEBUFFER_TUNNEL: {
                UniqueByteBufferTunnel bbKeyTunnel = findUniqueBBTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

                if(bbKeyTunnel != null){
                    Log.i(TAG, "onRtmByteBufferTunnelRecalled uniqueBBTunnelMap find keyTunnel,remoteID = " + dataExTunnelPair.getPairRemoteSID());
                    UniqueByteBufferTunnel keyStateTunnel = findByteBufferStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());
                    if(keyStateTunnel != null){
                        uniqueBBStateMap.put(keyStateTunnel, ETunnelConnectionState.Checking);
                    }
                    ISCDataChannelListener listener = uniqueBBTunnelCallBackMap.get(bbKeyTunnel);
                    if(listener != null) {
                        listener.onSCDataOpenUnStable(bbKeyTunnel, dataExTunnelPair.isControlling());
                    }
                }
            }
            break;
            default:
                Log.e(TAG, "onRtmByteBufferTunnelRecalled called on not support type!");
            break;
        }
    }

    /**
     * Copies the raw state into each kind's state map that knows the pair id, then maps it to
     * listener events: Checking, New and Unspecified mean unstable, Connected queues streaming
     * selection, Disconnected gives a pre-disconnect warning, and other states such as Completed
     * only update the map.
     */
    @Override
    public void onRtmTunnelStateChanged(RtmTunnelPair dataExTunnelPair, ETunnelConnectionState connectState) {
        Log.i(TAG, " ObrrSdkEasyApi onRtmTunnelStateChanged");
        // The state is stored even when no listener exists, so readiness checks still see it.
        UniqueTunnel keyStateTunnel = findUniqueStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(keyStateTunnel != null){
            uniqueTunnelStateMap.put(keyStateTunnel, connectState);
        }

        UniqueTunnel keyTunnel = findUniqueTxtTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(keyTunnel != null){
            IConnectorListener listener = uniqueTunnelCallBackMap.get(keyTunnel);
            if(listener != null) {
                // Every listener event, including the streaming selection on Connected, happens
                // only when a listener is registered for the tunnel.
                switch (connectState) {
                    case Checking:
                    case New:
                    case Unspecified:
                        Log.w(TAG, " ObrrSdkEasyApi uniqueTunnel onRtmTunnelStateChanged onConnectUnStable");
                        listener.onConnectUnStable(keyTunnel, dataExTunnelPair.isControlling());
                        break;
                    // Connected triggers selection of this tunnel for text streaming, which leads
                    // to onRtmStreamingTunnelSelected.
                    case Connected:
                        Log.w(TAG, " ObrrSdkEasyApi uniqueTunnel onRtmTunnelStateChanged connected!");
                        // rtmAndHttpHandler is null only before initEasySDK; then no selection is
                        // queued.
                        if(rtmAndHttpHandler != null) {
                            Message message = new Message();
                            message.what = RtmAndHttpRestartHandler.START_CONTENT_SERVICE;
                            message.obj = keyTunnel;
                            rtmAndHttpHandler.sendMessage(message);
                        }
                        break;
                    // Disconnected is only a warning; the maps are cleaned when
                    // onRtmTunnelDestroyed arrives.
                    case Disconnected:
                        Log.w(TAG, " ObrrSdkEasyApi uniqueTunnel onRtmTunnelStateChanged connected!");
                        listener.onPreDisconnect(keyTunnel, dataExTunnelPair.isControlling());
                        break;
                    default:
                        break;
                }
            }
        }

        // Sensor tunnels follow the same mapping with their own callbacks.
        UniqueSensorTunnel sensorKeyTunnelState = findSensorStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(sensorKeyTunnelState != null){
            uniqueSensorStateMap.put(sensorKeyTunnelState, connectState);
        }

        UniqueSensorTunnel sensorKeyTunnel = findUSensorTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(sensorKeyTunnel != null){
            ISensorConnectorListener listener = uniqueSensorTunnelCallBackMap.get(sensorKeyTunnel);
            if(listener != null) {
                switch (connectState) {
                    case Checking:
                    case New:
                    case Unspecified:
                        Log.w(TAG, " ObrrSdkEasyApi sensorTunnel onRtmTunnelStateChanged onConnectUnStable");
                        listener.onOpenUnStable(sensorKeyTunnel, dataExTunnelPair.isControlling());
                        break;
                    case Connected:
                        Log.w(TAG, " ObrrSdkEasyApi sensorTunnel onRtmTunnelStateChanged connected!");
                        if(rtmAndHttpHandler != null) {
                            Message message = new Message();
                            message.what = RtmAndHttpRestartHandler.START_CONTENT_SERVICE;
                            // START_CONTENT_SERVICE expects a UniqueTunnel, so the sensor key is
                            // copied into one with the same ids.
                            message.obj = new UniqueTunnel(sensorKeyTunnel.getTunnelID(), sensorKeyTunnel.getRemoteID());
                            rtmAndHttpHandler.sendMessage(message);
                        }
                        break;
                    case Disconnected:
                        Log.w(TAG, " ObrrSdkEasyApi sensorTunnel onRtmTunnelStateChanged connected!");
                        listener.onPreClose(sensorKeyTunnel, dataExTunnelPair.isControlling());
                        break;
                    default:
                        break;
                }
            }
        }

        // Byte-buffer tunnels follow the same mapping, but Connected queues
        // START_BYTEBUFFER_SERVICE with the tunnel id.
        UniqueByteBufferTunnel bbKeyTunnelState = findByteBufferStateTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(bbKeyTunnelState != null){
            uniqueBBStateMap.put(bbKeyTunnelState, connectState);
        }

        UniqueByteBufferTunnel bbKeyTunnel = findUniqueBBTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        if(bbKeyTunnel != null){
            ISCDataChannelListener listener = uniqueBBTunnelCallBackMap.get(bbKeyTunnel);
            if(listener != null) {
                switch (connectState) {
                    case Checking:
                    case New:
                    case Unspecified:
                        Log.w(TAG, " ObrrSdkEasyApi bbTunnel onRtmTunnelStateChanged onConnectUnStable");
                        listener.onSCDataOpenUnStable(bbKeyTunnel, dataExTunnelPair.isControlling());
                        break;
                    case Connected:
                        Log.w(TAG, " ObrrSdkEasyApi bbTunnel onRtmTunnelStateChanged connected!");
                        // The handler expects the tunnel id as a String for this code.
                        if(rtmAndHttpHandler != null) {
                            Message message = new Message();
                            message.what = RtmAndHttpRestartHandler.START_BYTEBUFFER_SERVICE;
                            message.obj = bbKeyTunnel.getTunnelID();
                            rtmAndHttpHandler.sendMessage(message);
                        }
                        break;
                    case Disconnected:
                        Log.w(TAG, " ObrrSdkEasyApi bbTunnel onRtmTunnelStateChanged connected!");
                        listener.onSCDataPreClose(bbKeyTunnel, dataExTunnelPair.isControlling());
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Always returns false without using its arguments.
     */
    @Override
    public boolean onRtmTunnelBrowseFile(RtmTunnelPair dataExTunnelPair, String path, boolean isTunnelFilePath, BrowserRespData respData) {
        return false;
    }

    /**
     * Progress of a download this device is running on its controlling file tunnel. Each stage
     * notifies the server listener and is mirrored to the requesting remote over the text tunnel,
     * where CustomFileTransferRunnable reports it to the client listener.
     */
    @Override
    public boolean onRtmTunnelDownloadFile(RtmTunnelPair dataExTunnelPair, EDownloadState state, FileDownloadBase downloadBase) {
        Log.i(TAG, " ObrrSdkEasyApi onPairTunnelDownloadFile");

        // Only the controlling side's file tunnel qualifies, and only while the remote still has a
        // text tunnel.
        UniqueFileSenderTunnel keyFTunnel = findReceivedSideFTunnelByTunnelID(dataExTunnelPair.getPairTunnelID());

        List<UniqueTunnel> offTunnels = findUniqueTxtTunnelByRemoteID(dataExTunnelPair.getPairRemoteSID());

        // With no desc, for example when no server file listener was set, nothing is reported to
        // either side.
        if(keyFTunnel != null && offTunnels.size() > 0) {

            switch (state){
                case OnDownloadStart: {
                    FileDownloadStart downloadStart = (FileDownloadStart) downloadBase;
                    // Recording the task id lets cancelDownloadingTask flag it, and
                    // hasDownloadingTask become true, for later cancels and repeated requests.
                    keyFTunnel.addTaskID(downloadStart.task_id);
                    Log.i(TAG, "onPairTunnelDownloadFile OnDownloadStart taskID = " + downloadStart.task_id);
                    UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(keyFTunnel);
                    if(resDesc != null) {
                        IFileTransferListener listener = resDesc.getFileTransferListener();
                        if (listener != null && listener.isServerListener()) {
                            ((IFileTransferServerListener) listener).onReceivedStart(offTunnels.get(0), resDesc.getSavedPath()
                                    , resDesc.getDownloadPath(), downloadStart);
                        }

                        // The state report carries the original download path so the sender can
                        // match its waiter and listener.
                        FileTransferInfo resDownloadInfo = FileTransferInfo.createResDownloadStateInfo(resDesc.getDownloadPath(), state, downloadStart);

                        sendContent((isSuccess, messageID, msg) -> {
                            Log.i(TAG, "send OnDownloadStart to remoteID = " + offTunnels.get(0).getRemoteID() +
                                    " isSuccess =" + isSuccess + "send callback size = " + sendResultCallBackMap.size());
                        }, offTunnels.get(0).getRemoteID(), resDownloadInfo.getContentKey(), resDownloadInfo.getContentMapString());
                    }
                    break;
                }
                case OnDownloadProgress: {
                    FileDownloadProgress downloadProgress = (FileDownloadProgress) downloadBase;

                    // A task flagged by a cancel is dropped on its next progress event; returning
                    // true here skips any report for it.
                    if(keyFTunnel.isTaskNeedCanceled(downloadProgress.task_id)){
                        Log.w(TAG, "onPairTunnelDownloadFile OnDownloadProgress taskID = " + downloadProgress.task_id + " canceled!");
                        keyFTunnel.removeTaskID(downloadProgress.task_id);
                        // The true return reaches the RTM service; every other path returns false.
                        return true;
                    }

                    Log.i(TAG, "onPairTunnelDownloadFile OnDownloadProgress taskID = " + downloadProgress.task_id);
                    UniqueFileTransferDesc resDesc = filesTransferCallBackMap.get(keyFTunnel);
                    if(resDesc != null) {
                        IFileTransferListener listener = resDesc.getFileTransferListener();
                        if (listener != null && listener.isServerListener()) {
                            ((IFileTransferServerListener) listener).onReceivedProgress(offTunnels.get(0), resDesc.getSavedPath()
                                    , resDesc.getDownloadPath(), downloadProgress);
                        }

                        FileTransferInfo resDownloadInfo = FileTransferInfo.createResDownloadStateInfo(resDesc.getDownloadPath(), state, downloadProgress);

                        sendContent((isSuccess, messageID, msg) -> {
                            Log.i(TAG, "send OnDownloadProgress to remoteID = " + offTunnels.get(0).getRemoteID() +
                                    " isSuccess =" + isSuccess + "send callback size = " + sendResultCallBackMap.size());
                        }, offTunnels.get(0).getRemoteID(), resDownloadInfo.getContentKey(), resDownloadInfo.getContentMapString());
                    }
                    break;
                }
                // Finish ends tracking of the task and removes the desc, so later events for this
                // download find no listener.
                case OnDownloadFinish: {
                    FileDownloadFinish downloadFinish = (FileDownloadFinish) downloadBase;
                    keyFTunnel.removeTaskID(downloadFinish.task_id);
                    Log.i(TAG, "onPairTunnelDownloadFile OnDownloadFinish taskID = " + downloadFinish.task_id);
                    // The finish report is still sent to the remote using the removed desc, so the
                    // sender's listener learns success or failure.
                    UniqueFileTransferDesc resDesc = filesTransferCallBackMap.remove(keyFTunnel);
                    if(resDesc != null) {
                        IFileTransferListener listener = resDesc.getFileTransferListener();
                        if (listener != null && listener.isServerListener()) {
                            ((IFileTransferServerListener) listener).onReceivedFinish(offTunnels.get(0), resDesc.getSavedPath()
                                , resDesc.getDownloadPath(), downloadFinish);
                        }

                        FileTransferInfo resDownloadInfo = FileTransferInfo.createResDownloadStateInfo(resDesc.getDownloadPath(), state, downloadFinish);

                        sendContent((isSuccess, messageID, msg) -> {
                            Log.i(TAG, "send OnDownloadFinish to remoteID = " + offTunnels.get(0).getRemoteID() +
                                    " isSuccess =" + isSuccess + "send callback size = " + sendResultCallBackMap.size());
                        }, offTunnels.get(0).getRemoteID(), resDownloadInfo.getContentKey(), resDownloadInfo.getContentMapString());
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Stored as-is; read when the remote's text tunnel is selected and when onRtmServiceReady
     * fires.
     */
    @Override
    public void setServerConnectorListener(final IServerConnectorListener connectorListener) {
        serverConnectorListener = connectorListener;
    }

    @Override
    public void setServerSensorListener(final IServerSensorConnectorListener connectorListener) {
        serverSensorConnectorListener = connectorListener;
    }

    /**
     * Read when a byte-buffer tunnel is selected; a null listener leaves remote-opened byte-buffer
     * tunnels without callbacks.
     */
    @Override
    public void setScreencastListener(final IServerSCDataChannelListener dataChannelListener) {
        serverSCDataChannelListener = dataChannelListener;
    }

    @Override
    public void setWebSocketLinkCallBack(IWebSocketLinkCallBack linkCallBack) {
        webSocketLinkCallBack = linkCallBack;
    }

    /**
     * Sends once per tracked text tunnel, so a remote that has two tunnels gets the content twice,
     * both times through the first tunnel found. The shared callback is called once per returned
     * id.
     */
    @Override
    public List<String> broadcastContent(final ISendContentResult callBack, String contentKey, String content) {
        List<String> ids = new ArrayList<>();
        Set<UniqueTunnel> uniqueTunnelSet = uniqueTxtTunnelsMap.keySet();
        // Iterates a live key set; tunnels added or removed during the loop may or may not be
        // included.
        for(UniqueTunnel item: uniqueTunnelSet){
            ids.add(sendContent(callBack, item.getRemoteID(), contentKey, content));
        }
        return ids;
    }

    /**
     * Runs on the content-res-cb thread, so ISendContentResult callbacks are never on the main
     * thread. Each message removes its id's callback before calling it, so an id is reported at
     * most once.
     */
    public class CustomerSendResultHandler extends Handler {
        /**
         * 0 carries the service's own result from the bundle; the negative codes are local
         * failures reported with fixed error texts.
         */
        public static final int SENT_RESULT_CALL_BACK  = 0;
        public static final int SENT_API_CALL_FAIL  = -1;
        public static final int DEVICE_NOT_CONNECTED  = -2;

        public CustomerSendResultHandler(Looper looper) {
            super(looper);
        }

        /**
         * An id whose callback was already removed is ignored by every case.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SENT_RESULT_CALL_BACK:
                    String key_id = (String) msg.obj;
                    // Removed before the call so a callback that sends again cannot be matched to
                    // this id.
                    ISendContentResult callBack = sendResultCallBackMap.remove(key_id);


                    Bundle bundle = msg.getData();
                    boolean isOK = bundle.getBoolean("is_ok");
                    String errMsg = bundle.getString("msg");
                    if(callBack != null) {
                        callBack.onResult(isOK, key_id, errMsg);
                    }
                    break;
                // Reported when the tunnel existed but the send call was refused.
                case SENT_API_CALL_FAIL: {
                    key_id = (String) msg.obj;
                    callBack = sendResultCallBackMap.remove(key_id);

                    if (callBack != null) {
                        callBack.onResult(false, key_id, "ERROR_SENT_API_CALL_FAIL");
                    }
                    break;
                }
                case DEVICE_NOT_CONNECTED: {
                    key_id = (String) msg.obj;
                    callBack = sendResultCallBackMap.remove(key_id);
                    if (callBack != null) {
                        callBack.onResult(false, key_id, "ERROR_DEVICE_NOT_CONNECTED");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Byte-buffer twin of CustomerSendResultHandler on the bb-res-cb thread, using
     * sendBBResultCallbackMap and the same codes and error texts.
     */
    public class CustomerSendBBResultHandler extends Handler {
        public static final int SENT_RESULT_CALL_BACK  = 0;
        public static final int SENT_API_CALL_FAIL  = -1;
        public static final int DEVICE_NOT_CONNECTED  = -2;

        public CustomerSendBBResultHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each case removes the callback for the id, then calls it at most once.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SENT_RESULT_CALL_BACK:
                    String sendID = (String) msg.obj;
                    // Removed before the call so the callback can safely send another buffer with
                    // a new id.
                    ISendByteBufferResult callBack = sendBBResultCallbackMap.remove(sendID);


                    Bundle bundle = msg.getData();
                    boolean isOK = bundle.getBoolean("is_ok");
                    String errMsg = bundle.getString("msg");
                    if(callBack != null) {
                        callBack.onResult(isOK, sendID, errMsg);
                    }
                    break;
                case SENT_API_CALL_FAIL: {
                    sendID = (String) msg.obj;
                    callBack = sendBBResultCallbackMap.remove(sendID);

                    if (callBack != null) {
                        callBack.onResult(false, sendID, "ERROR_SENT_API_CALL_FAIL");
                    }
                    break;
                }
                case DEVICE_NOT_CONNECTED: {
                    sendID = (String) msg.obj;
                    callBack = sendBBResultCallbackMap.remove(sendID);
                    if (callBack != null) {
                        callBack.onResult(false, sendID, "ERROR_DEVICE_NOT_CONNECTED");
                    }
                    break;
                }
            }
        }
    }
}
