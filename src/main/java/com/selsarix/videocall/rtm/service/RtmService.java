/*
 * Runs a bound Android service that owns one messaging client, logs it in with credentials passed
 * over the IRtmManager binder or restored from shared preferences, and relays its events to
 * callers in other processes. Messages arriving at rtmListener go to every MessageCallBack in
 * callbackList. When none is registered, the service starts the stored client component and queues
 * the message until pushMessage delivers it. Login is retried from stored credentials by a check
 * posted 3 seconds after onCreate, and by the network listener on reconnect. Most binder methods
 * forward to the client after a null check, and the register methods wrap remote listeners in
 * local callbacks.
 */
package com.selsarix.videocall.rtm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selsarix.videocall.rtm.ChannelAttribute;

import logging.Logger;
import utils.SpUtil;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import listener.AttributeListener;
import listener.InitCallback;
import listener.MessageListener;
import listener.PeerStatusListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;
import app.videocall.rtm.ChannelAttributeListener;
import ipc.IRtmManager;
import app.videocall.rtm.MessageCallBack;
import app.videocall.rtm.ProcessKeeper;
import app.videocall.rtm.RemoteLoginListener;
import app.videocall.rtm.RtmInitListener;
import app.videocall.rtm.RtmOnlineListener;
import app.videocall.rtm.TokenExpiredListener;
import network.NetworkListener;
import network.NetworkMonitor;
import notification.NotificationHelper2;
import common.PendingMessage;
import videocall.rtm.impl.AgoraRtmService;
import core.RtmClient2;

public class RtmService extends Service {
    public static final String TAG = "RtmService";
    /**
     * Holds remote MessageCallBack binders registered over IPC; the platform drops a callback when
     * its process dies, and each traversal must sit between beginBroadcast and finishBroadcast.
     */
    public RemoteCallbackList<MessageCallBack> callbackList;
    public RtmClient2 client;
    public NetworkMonitor networkMonitor;
    /**
     * The uid last passed to the full login branch; an init failure and release clear it, so a
     * later login with the same uid is not skipped as a duplicate.
     */
    public String userId;
    public String token;
    /**
     * Action and package of the component that pullUpClient starts; they are read from preferences
     * in onCreate and replaced by setUserAttribute.
     */
    public String clientAction;
    public String clientPackage;
    /**
     * Messages received while no callback was registered; rtmListener appends to it and only
     * pushMessage empties it.
     */
    public List<PendingMessage> pendingMessages;
    public Handler handler;//监听延迟登陆

    /**
     * Runs once, 3 seconds after onCreate: if the client still reports status 0, the service
     * retries with the credentials saved by the last login.
     */
    public Runnable initCheckTask = new Runnable() {
        @Override
        public void run() {
            if (client.getInitStatus() == 0) {
                loadCache();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, "onCreate");

        // The list must exist before initClient registers rtmListener, because every incoming
        // message reads it.
        callbackList = new RemoteCallbackList<>();
        client = new AgoraRtmService(this);
        pendingMessages = new ArrayList<>();
        // initClient registers on client, so it must run after client is assigned.
        initClient();
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(initCheckTask, 3000L);//延时检测登陆
        startNetworkMonitor();
        // Until these preferences are read, both fields are null, so a message arriving earlier
        // makes pullUpClient start nothing.
        clientAction = readClientAction();
        clientPackage = readClientPackage();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the delayed login check so that it cannot run after the service is destroyed.
        handler.removeCallbacks(initCheckTask);
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG, "onStartCommand");

        boolean checkForeground = false;
        if (intent != null) {
            // Callers request foreground mode with this boolean extra; a null intent leaves it
            // false.
            checkForeground = intent.getBooleanExtra("rtm_params_foreground", false);
        }

        String packageName = getApplicationContext().getPackageName();
        // Running under this one fixed package name forces foreground mode regardless of the
        // extra.
        boolean isTv = "com.selsarix.tvpitv".equals(packageName);
        Logger.log(TAG, "onStartCommand isTv: " + isTv + "---checkForeground:" + checkForeground);
        if (isTv || checkForeground) {
            Logger.log(TAG, "startForeground: ");
            startForeground(NotificationHelper2.notificationId, NotificationHelper2.buildNotification(this));
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // only to deliver a null intent.
        return START_NOT_STICKY;
    }

    public final void initClient() {
        // This init callback registers the client with ProcessKeeper on success; the binder may
        // add further init callbacks later.
        client.registerInitCallback(new InitCallback() {
            @Override
            public void success() {
                Logger.log(TAG, "init success: ");
                ProcessKeeper.registerClient(client);
                ProcessKeeper.startKeepAlive(RtmService.this.getApplicationContext());
            }

            @Override
            public void fail(String errorCode, String errorMsg, int needRetry) {
                Logger.log(TAG, "init falied: ");
                // Clearing userId makes the next login with the same uid take the full login
                // branch instead of being ignored as already in progress.
                userId = null;
            }
        });
        client.registerMessageListener(rtmListener);
    }


    public MessageListener rtmListener = new MessageListener() {


        @Override
        public void onReceive(String message, long timestamp) {
            Logger.log(TAG, "onReceive: " + message);
            Logger.log(TAG, "onReceive: callbackcount:" + callbackList.getRegisteredCallbackCount());
            int count = callbackList.getRegisteredCallbackCount();
            // No process can receive the message yet, so the client component is started and the
            // message is queued; the queue is delivered when the binder's logout calls
            // pushMessage.
            if (count == 0) {//没有已注册的回调，拉起客户端并缓存消息
                pullUpClient();
                pendingMessages.add(new PendingMessage(message, timestamp));
            } else {
                // N can be lower than count if a callback died in between; a RemoteException from
                // one callback is logged and the loop continues with the next.
                int N = callbackList.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        callbackList.getBroadcastItem(i).onMessageReceived(message, timestamp);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbackList.finishBroadcast();
            }
        }
    };


    public final void startNetworkMonitor() {

        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setListener(new NetworkListener() {
            @Override
            public void onNetworkChange(boolean isConnected) {
                // Only status 3 triggers a retry on reconnect; every other status leaves the
                // client alone.
                if (isConnected && client.getInitStatus() == 3) {
                    loadCache();
                }
            }
        });
    }

    /**
     * Three cases. At status 2 with the same uid, only the token is renewed and saved. With the
     * same uid and token while the status is not 0, the call is ignored, e.g. login("a","t") twice
     * in a row. Otherwise the full login runs and the credentials are stored.
     */
    public final void login(String uid, String token) {
        if (client.getInitStatus() == 2 && userId != null && userId.equals(uid)) {
            Logger.log(TAG, "already init");
            client.renewToken(token);
            saveCredentials(uid, token);
        } else if (userId != null && userId.equals(uid) && this.token != null && this.token.equals(token) && client.getInitStatus() != 0) {
            Logger.log(TAG, "already begin init");
        } else {
            Logger.log(TAG, "init userId:" + uid);
            this.userId = uid;
            this.token = token;
            client.login(uid, token);
            saveCredentials(uid, token);
        }
    }

    public final void loadCache() {
        Logger.log(TAG, "loadCache: ");
        String userId = readUserId();
        String token = readToken();
        // Both values must be non-empty; once release has stored empty strings, this check stops
        // the delayed check and reconnects from logging in again.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            login(userId, token);
        }
    }

    public final void saveCredentials(String userId, String token) {
        SpUtil.putString(this, "sp_uid_key", userId);
        SpUtil.putString(this, "sp_token_key", token);
    }

    public final String readUserId() {
        return SpUtil.getString(this, "sp_uid_key");
    }

    public final String readToken() {
        return SpUtil.getString(this, "sp_token_key");
    }

    public final void pullUpClient() {
        Logger.log(TAG, "pullUpClient: " + clientAction);
        // Does nothing until setUserAttribute or stored preferences supply both values; setting
        // the package limits the intent to that app.
        if (!TextUtils.isEmpty(clientAction) && !TextUtils.isEmpty(clientPackage)) {
            Intent intent = new Intent();
            intent.setAction(clientAction);
            intent.setPackage(clientPackage);
            startForegroundService(intent);
        }
    }

    public final void saveClientInfo(String action, String pluginPackage) {
        SpUtil.putString(this, "sp_client_action_key", action);
        SpUtil.putString(this, "sp_client_package_key", pluginPackage);
    }

    public final String readClientAction() {
        return SpUtil.getString(this, "sp_client_action_key");
    }

    public final String readClientPackage() {
        return SpUtil.getString(this, "sp_client_package_key");
    }

    public final void pushMessage() {
        Logger.log(TAG, "pushMessage: " + pendingMessages.size());
        if (pendingMessages.isEmpty()) {
            return;
        }
        Logger.log(TAG, "pushMessage: start");
        // Each registered callback gets the whole queue in order, e.g. two queued messages and two
        // callbacks give four onMessageReceived calls. A RemoteException stops the remaining
        // messages for that callback only, and the queue is cleared either way.
        int n = callbackList.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                for (PendingMessage pm : pendingMessages) {
                    Logger.log(TAG, "pushMessage: " + pm.message);
                    callbackList.getBroadcastItem(i).onMessageReceived(pm.message, pm.timestamp);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbackList.finishBroadcast();
        pendingMessages.clear();
    }


    public IRtmManager.Stub binder = new IRtmManager.Stub() {
        @Override
        public void login(String uid, String token) {
            Logger.log(TAG, "initRtm: ");
            RtmService.this.login(uid, token);
        }

        @Override
        public void setUserAttribute(String action, String pluginPackage) {
            // Updates the values pullUpClient uses right away, and persists them so that a
            // recreated service reads them in onCreate.
            clientAction = action;
            clientPackage = pluginPackage;
            saveClientInfo(action, pluginPackage);
        }

        @Override
        public void addChannelAttributes(String channelName, List<ChannelAttribute> attributes, boolean subscribe) {
            if (client != null) {
                client.addChannelAttributes(channelName, attributes, subscribe);
            }
        }

        @Override
        public void sendChannelMessage(String channelName, String message) {
            if (client != null) {
                client.sendChannelMessage(channelName, message);
            }
        }

        @Override
        public void sendPeerMessage(String friendId, String message) {
            if (client != null) {
                client.sendPeerMessage(friendId, message);
            }
        }

        @Override
        public void renewToken(String token) throws RemoteException {
            if (client != null){
                Logger.log(TAG, "renewToken: ");
                client.renewToken(token);
            }
        }


        @Override
        public void logout() {
            // Delivers to the registered callbacks the messages that rtmListener queued while none
            // were registered.
            RtmService.this.pushMessage();
        }

        @Override
        public void release() {
            // Clearing userId and storing empty credentials keeps loadCache from logging back in
            // automatically; the pending delayed check is also cancelled.
            RtmService.this.userId = null;
            handler.removeCallbacks(initCheckTask);
            saveCredentials("", "");
            if (client != null) {
                client.logout();
            }
        }

        @Override
        public int getInitStatus() throws RemoteException {
            if (client == null) {
                // Reports 0 when no client exists.
                return 0;
            }
            return client.getInitStatus();
        }


        @Override
        public boolean isLoggedIn() {
            if (client == null) {
                return false;
            }
            return client.isLoggedIn();
        }

        @Override
        public void joinChannel(String channelName) throws RemoteException {
            Logger.log(TAG, "joinChannel: " + channelName);
            if (client != null) {
                client.joinChannel(channelName);
            }
        }

        @Override
        public void setSubscribeOnline(String peerId, boolean subscribe) throws RemoteException {
            if (client != null) {
                client.setSubscribeOnline(peerId, subscribe);
            }
        }

        @Override
        public void leaveChannel(String channelName) {
            if (client != null) {
                client.leaveChannel(channelName);
            }
        }

        @Override
        public void unregisterChannelListener(MessageCallBack callback) {
            if (callback != null) {
                callbackList.unregister(callback);
            }
        }


        @Override
        public void registerChannelListener(MessageCallBack callback) throws RemoteException {
            if (callback != null) {
                Logger.log(TAG, "registerCallBack: ");
                callbackList.register(callback);
            }
        }

        @Override
        public void registerStateListener(RemoteLoginListener listener) {
            if (client != null) {
                // Each call registers a new wrapper on the client; a RemoteException from a dead
                // listener is only logged.
                client.registerRemoteLoginCallback(new RemoteLoginCallback() {
                    @Override
                    public void onRemoteLogin() {
                        if (listener != null) {
                            try {
                                listener.onRemoteLogin();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void registerMessageListener(RtmInitListener listener) {
            if (client != null) {
                // Wraps the remote RtmInitListener as an additional init callback, so the caller
                // learns the init result in its own process.
                client.registerInitCallback(new InitCallback() {
                    @Override
                    public void success() {
                        Logger.log(TAG, "setInitListener success: ");
                        try {
                            listener.success();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg, int needRetry) {
                        Logger.log(TAG, "setInitListener failed: ");
                        try {
                            listener.fail(errorCode, errorMsg, needRetry);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void registerCallback(ChannelAttributeListener listener) {
            if (client != null) {
                // Forwards the changed channel attributes to the remote listener when the client
                // reports them.
                client.registerAttributeListener(new AttributeListener() {
                    @Override
                    public void onAttributesChanged(List<ChannelAttribute> attributes) {
                        if (listener != null) {
                            try {
                                listener.onChannelAttributesChanged(attributes);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void registerResultListener(TokenExpiredListener listener) {
            if (client != null) {
                // Registered through the client's channel listener, this wrapper reports token
                // expiry to the remote caller, which can answer with renewToken.
                client.registerChannelListener(new RtmChannelListener() {
                    @Override
                    public void onExpired() {
                        Logger.log(TAG, "onTokenExpired: ");
                        try {
                            listener.onExpired();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void registerPeerListener(RtmOnlineListener listener) throws RemoteException {
            if (client != null) {
                // Forwards online and offline events for peers subscribed through
                // setSubscribeOnline to the remote listener.
                client.registerPeerStatusListener(new PeerStatusListener() {
                    @Override
                    public void onOnline(String peerId) {
                        try {
                            listener.onUserOnline(peerId);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOffline(String peerId) {
                        try {
                            listener.onUserOffline(peerId);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    };


}
