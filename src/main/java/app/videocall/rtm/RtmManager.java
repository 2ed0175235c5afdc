/*
 * Process-wide singleton that fronts an RTM client living in a bound service. connect binds
 * through RtmConnector, and once bound it wraps the returned service as the delegate that most
 * calls forward to. Before the delegate exists, init, setAttributeListener and start store their
 * request, and connect replays it; most other forwarding calls do nothing. Init results and
 * received messages fan out from one relay callback on the delegate to lists of local listeners,
 * while online and offline events go through peerStatusRelay to a single onlineListener.
 */
package app.videocall.rtm;

import android.content.Context;
import android.text.TextUtils;

import com.selsarix.videocall.rtm.ChannelAttribute;

import client.RtmClient2;
import videocall.rtm.impl.RemoteRtmService;
import listener.AttributeListener;
import listener.InitCallback;
import listener.MessageListener;
import listener.PeerStatusListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;
import listener.RtmMessageListener;
import logging.Logger;
import service.RtmConnector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtmManager implements RtmClient2 {
    public static final String TAG = "RtmManager";
    public RtmClient2 delegate;
    public PeerStatusListener onlineListener;//RTM在线状态
    /**
     * This relay is registered with the delegate in connect, and it passes each received message
     * to every entry in receiveListeners.
     */
    public MessageListener receiveListener = new MessageListener() {
        @Override
        public void onReceive(final String arg1, final long arg2) {
            for (MessageListener listener : receiveListeners) {
                listener.onReceive(arg1, arg2);
            }
        }
    };
    public RtmMessageListener messageListener;
    public String appId;
    public String userToken;
    public AttributeListener callbackListener;
    /**
     * Set when start is called with no delegate yet; connect then starts the delegate once bound.
     */
    public boolean isPendingStart = false;
    /**
     * This relay is registered with the delegate in connect and repeats each init result to every
     * entry in initListeners.
     */
    public InitCallback initListener = new InitCallback(){
        @Override
        public void fail(final java.lang.String arg1, final java.lang.String arg2, final int arg3) {
            for (InitCallback listener : initListeners) {
                listener.fail(arg1, arg2, arg3);
            }
        }

        @Override
        public void success() {
            for (InitCallback listener : initListeners) {
                listener.success();
            }
        }
    };
    /**
     * Forwards to whatever onlineListener holds when the event arrives; if it is null, the event
     * is dropped.
     */
    public PeerStatusListener peerStatusRelay = new PeerStatusListener() {

        @Override
        public void onOnline(final String arg1) {
            if (null != onlineListener) {
                onlineListener.onOnline(arg1);
            }
        }

        @Override
        public void onOffline(final String arg1) {
            if (null != onlineListener) {
                onlineListener.onOffline(arg1);
            }
        }
    };
    /**
     * Copy-on-write lists let a listener add or remove itself inside a callback while the relays
     * iterate, without ConcurrentModificationException.
     */
    public List<InitCallback> initListeners = new CopyOnWriteArrayList<>();
    public List<MessageListener> receiveListeners = new CopyOnWriteArrayList<>();// 消息接收监听器。

    /**
     * 获取RTM管理实例
     */
    public final static RtmManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setMessageListener(RtmMessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * 连接到远程Service
     */
    public void connect(boolean mainProcess, Context context) {
        RtmConnector.bind(mainProcess, context,new RtmConnector.ConnectCallback() {
            @Override
            public void onConnected(RemoteService remoteService) {
                Logger.log(TAG, "onConnect: ");
                // The delegate is set first, because every later step and every forwarding method
                // reads it through getDelegate.
                RtmManager.getInstance().setDelegate(new RemoteRtmService(remoteService));
                getDelegate().addInitListener(initListener);
                getDelegate().addMessageListener(receiveListener);
                // Once the relays are attached, the current status is replayed, so local listeners
                // learn the outcome even when init finished before this connection.
                int status = getDelegate().getInitStatus();
                // 2：初始化成功，3：初始化失败
                if (2 == status) {
                    initListener.success();
                } else if (3 == status) {
                    // appId here is only the value init stored before a delegate existed; it stays
                    // null if init had not been called by then.
                    initListener.fail(appId, "RtmInitStatus.FAILED", status);
                }
                // Credentials stored by an earlier init are sent now, and only if both are
                // non-empty.
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(userToken)) {
                    getDelegate().init(appId, userToken);
                }
                getDelegate().setOnlineListener(peerStatusRelay);
                if (null != callbackListener) {
                    getDelegate().setAttributeListener(callbackListener);
                }
                // Carries out a start that was requested before the service connected.
                if (isPendingStart) {
                    getDelegate().start();
                }
            }
        });
    }

    @Override
    public void init(String appId, String token) {
        // With no delegate, the credentials are kept for connect to send.
        if (null == getDelegate()) {
            this.appId = appId;
            this.userToken = token;
            return;
        }
        getDelegate().init(appId, token);
    }

    @Override
    public void addInitListener(InitCallback listener) {
        if (listener != null) {
            // A duplicate add is ignored, but the current status is still replayed to the given
            // listener. For example, with status 2 it gets success() at once even if it was
            // already registered.
            if (!initListeners.contains(listener)) {
                initListeners.add(listener);
            }
            if (getDelegate() != null) {
                int status = getDelegate().getInitStatus();
                // 2：初始化成功，3：初始化失败
                if (2 == status) {
                    listener.success();
                } else if (3 == status) {
                    listener.fail(appId, "RtmInitStatus.FAILED", status);
                }
            }
        }
    }

    @Override
    public void removeInitListener(InitCallback listener) {
        initListeners.remove(listener);
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        if (!receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        receiveListeners.remove(listener);
    }

    @Override
    public int getInitStatus() {
        // With no delegate this returns 0, a value distinct from the 2 and 3 that callers test.
        if (null == getDelegate()) {
            return 0;
        }
        return getDelegate().getInitStatus();
    }

    @Override
    public void sendMessage(String toUserId, String message) {
        if (null == getDelegate()) {
            return;
        }
        // The local observer sees an outgoing message only when a delegate exists, and it is told
        // before the message is forwarded.
        if (null != messageListener) {
            messageListener.onSendMessage(toUserId, message);
        }
        getDelegate().sendMessage(toUserId, message);
    }

    @Override
    public void setOnlineListener(PeerStatusListener listener) {
        this.onlineListener = listener;
    }

    @Override
    public void logout() {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().logout();
    }

    @Override
    public void setUserAttribute(String key, String jsonstring) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().setUserAttribute(key, jsonstring);
    }

    @Override
    public void deleteUserAttribute(String key) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().deleteUserAttribute(key);
    }

    @Override
    public void setRemoteLoginListener(RemoteLoginCallback listener) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().setRemoteLoginListener(listener);
    }

    @Override
    public void joinChannel(String channelId) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().joinChannel(channelId);
    }

    @Override
    public void updateChannelAttributes(String attributes, List<ChannelAttribute> list, boolean enabled) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().updateChannelAttributes(attributes, list, enabled);
    }

    @Override
    public void leaveChannel(String channelId) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().leaveChannel(channelId);
    }

    @Override
    public void setAttributeListener(AttributeListener listener) {
        if (null == getDelegate()) {
            // The listener is kept, and connect applies it after binding.
            callbackListener = listener;
            return;
        }
        getDelegate().setAttributeListener(listener);
    }

    @Override
    public void setChannelEnabled(String channelId, boolean flag) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().setChannelEnabled(channelId, flag);
    }

    @Override
    public void start() {
        if (null == getDelegate()) {
            // The request is remembered; once a delegate exists, the flag is cleared and the call
            // goes straight through.
            isPendingStart = true;
            return;
        }else {
            isPendingStart = false;
        }
        getDelegate().start();
    }

    @Override
    public void setChannelListener(RtmChannelListener listener) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().setChannelListener(listener);
    }

    @Override
    public boolean isLoggedIn() {
        if (null == getDelegate()) {
            return false;
        }
        return getDelegate().isLoggedIn();
    }

    @Override
    public void notifyPeer(String peerId, String reason) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().notifyPeer(peerId, reason);
    }

    public int getStatus() {
        return getInitStatus();
    }

    /**
     * The aliases below map other call names onto the methods above; for example, login passes
     * userId as init's appId.
     */
    public void login(String userId, String token) {
        init(userId, token);
    }

    public void addChannelListener(RtmChannelListener listener) {
        setChannelListener(listener);
    }

    public void addReceiveListener(MessageListener listener) {
        addMessageListener(listener);
    }

    public void sendClientAction(String action, String clientPackage) {
        // action becomes the attribute key and clientPackage its value.
        setUserAttribute(action, clientPackage);
    }

    @Override
    public void renewToken(String token) {
        if (null == getDelegate()) {
            return;
        }
        getDelegate().renewToken(token);
    }

    public void setPeerStatusSubscribed(String peerId, boolean subscribe) {
        // peerId is passed as the channel id of setChannelEnabled, and subscribe as its flag.
        setChannelEnabled(peerId, subscribe);
    }

    public void refreshLoginState() {
        start();
    }

    public final RtmClient2 getDelegate() {
        return delegate;
    }

    public void setDelegate(RtmClient2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which the JVM does
     * lazily and once, even when called from several threads.
     */
    public static class InstanceHolder {
        public static final RtmManager INSTANCE = new RtmManager();
        public static RtmManager getInstance() {
            return INSTANCE;
        }
    }
}
