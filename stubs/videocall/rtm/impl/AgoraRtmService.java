// Stand-in for the cloud RTM SDK adapter (real-time messaging service; no served SDK). Every client
// of this process shares one in-memory "cloud": logins by user id, peer and channel messages,
// channel attributes and online-status subscriptions. Callbacks come on the main thread.
package videocall.rtm.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsarix.videocall.rtm.ChannelAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import core.RtmClient2;
import listener.AttributeListener;
import listener.InitCallback;
import listener.MessageListener;
import listener.PeerStatusListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;

public class AgoraRtmService implements RtmClient2 {
    public static final int NOT_STARTED = 0, INITIALIZING = 1, SUCCESS = 2, FAILED = 3;

    private static final Map<String, AgoraRtmService> online = new ConcurrentHashMap<>();
    private static final Map<String, Set<AgoraRtmService>> channels = new ConcurrentHashMap<>();
    private static final Map<String, List<ChannelAttribute>> channelAttributes = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<InitCallback> initCallbacks = new CopyOnWriteArrayList<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<RemoteLoginCallback> remoteLoginCallbacks = new CopyOnWriteArrayList<>();
    private final List<AttributeListener> attributeListeners = new CopyOnWriteArrayList<>();
    private final List<RtmChannelListener> channelListeners = new CopyOnWriteArrayList<>();
    private final List<PeerStatusListener> peerStatusListeners = new CopyOnWriteArrayList<>();
    private final Set<String> subscribed = new CopyOnWriteArraySet<>();
    private volatile int status = NOT_STARTED;
    private volatile String userId;
    private volatile String token;

    public AgoraRtmService(Context context) {
    }

    @Override
    public int getInitStatus() {
        return status;
    }

    @Override
    public void login(String uid, String token) {
        if (status == SUCCESS) {
            logout();
        }
        status = INITIALIZING;
        main.post(() -> {
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                status = FAILED;
                for (InitCallback c : initCallbacks) c.fail(uid, "LOGIN_ERR_INVALID_TOKEN", FAILED);
                return;
            }
            this.userId = uid;
            this.token = token;
            AgoraRtmService previous = online.put(uid, this);
            if (previous != null && previous != this) {
                previous.kickedOut();
            }
            status = SUCCESS;
            for (InitCallback c : initCallbacks) c.success();
            notifyPeers(uid, true);
        });
    }

    private void kickedOut() {
        status = NOT_STARTED;
        leaveAllChannels();
        for (RemoteLoginCallback c : remoteLoginCallbacks) c.onRemoteLogin();
    }

    @Override
    public void renewToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
    }

    @Override
    public void logout() {
        String uid = userId;
        status = NOT_STARTED;
        leaveAllChannels();
        if (uid != null && online.remove(uid, this)) {
            main.post(() -> notifyPeers(uid, false));
        }
    }

    private void leaveAllChannels() {
        for (Set<AgoraRtmService> members : channels.values()) members.remove(this);
    }

    @Override
    public boolean isLoggedIn() {
        return status == SUCCESS;
    }

    @Override
    public void sendPeerMessage(String peerId, String message) {
        if (status != SUCCESS || peerId == null) return;
        AgoraRtmService peer = online.get(peerId);
        if (peer != null) {
            peer.deliver(message);
        }
    }

    private void deliver(String message) {
        long time = System.currentTimeMillis();
        main.post(() -> {
            for (MessageListener l : messageListeners) l.onReceive(message, time);
        });
    }

    @Override
    public void sendChannelMessage(String channelName, String message) {
        if (status != SUCCESS) return;
        Set<AgoraRtmService> members = channels.get(channelName);
        if (members == null) return;
        for (AgoraRtmService m : members) {
            if (m != this) m.deliver(message);
        }
    }

    @Override
    public void joinChannel(String channelName) {
        if (status != SUCCESS || channelName == null) return;
        channels.computeIfAbsent(channelName, k -> new CopyOnWriteArraySet<>()).add(this);
    }

    @Override
    public void leaveChannel(String channelName) {
        Set<AgoraRtmService> members = channels.get(channelName);
        if (members != null) members.remove(this);
    }

    @Override
    public void addChannelAttributes(String channelName, List<ChannelAttribute> attributes, boolean subscribe) {
        if (status != SUCCESS || channelName == null || attributes == null) return;
        List<ChannelAttribute> all = channelAttributes.computeIfAbsent(channelName, k -> new CopyOnWriteArrayList<>());
        for (ChannelAttribute a : attributes) {
            all.removeIf(old -> TextUtils.equals(old.getName(), a.getName()));
            all.add(a);
        }
        if (!subscribe) return;
        List<ChannelAttribute> copy = new ArrayList<>(all);
        Set<AgoraRtmService> members = channels.get(channelName);
        if (members == null) return;
        for (AgoraRtmService m : members) {
            main.post(() -> {
                for (AttributeListener l : m.attributeListeners) l.onAttributesChanged(copy);
            });
        }
    }

    @Override
    public void setSubscribeOnline(String peerId, boolean subscribe) {
        if (peerId == null) return;
        if (!subscribe) {
            subscribed.remove(peerId);
            return;
        }
        subscribed.add(peerId);
        boolean isOnline = online.containsKey(peerId);
        main.post(() -> {
            for (PeerStatusListener l : peerStatusListeners) {
                if (isOnline) l.onOnline(peerId);
                else l.onOffline(peerId);
            }
        });
    }

    private static void notifyPeers(String uid, boolean isOnline) {
        for (AgoraRtmService s : online.values()) {
            if (!s.subscribed.contains(uid)) continue;
            for (PeerStatusListener l : s.peerStatusListeners) {
                if (isOnline) l.onOnline(uid);
                else l.onOffline(uid);
            }
        }
    }

    @Override
    public void registerInitCallback(InitCallback callback) {
        initCallbacks.add(callback);
    }

    @Override
    public void registerMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    @Override
    public void registerRemoteLoginCallback(RemoteLoginCallback callback) {
        remoteLoginCallbacks.add(callback);
    }

    @Override
    public void registerAttributeListener(AttributeListener listener) {
        attributeListeners.add(listener);
    }

    @Override
    public void registerChannelListener(RtmChannelListener listener) {
        channelListeners.add(listener);
    }

    @Override
    public void registerPeerStatusListener(PeerStatusListener listener) {
        peerStatusListeners.add(listener);
    }
}
