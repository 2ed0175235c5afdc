package client;

import com.selsarix.videocall.rtm.ChannelAttribute;

import java.util.List;

import listener.AttributeListener;
import listener.InitCallback;
import listener.MessageListener;
import listener.PeerStatusListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;

/** The app side of the RTM connection (the facade and the proxy to the RTM service). */
public interface RtmClient2 {
    void init(String userId, String token);

    void addInitListener(InitCallback listener);

    void removeInitListener(InitCallback listener);

    void addMessageListener(MessageListener listener);

    void removeMessageListener(MessageListener listener);

    /** 0 not started, 1 initialising, 2 logged in, 3 failed. */
    int getInitStatus();

    void sendMessage(String toUserId, String message);

    void setOnlineListener(PeerStatusListener listener);

    void logout();

    void setUserAttribute(String key, String value);

    void deleteUserAttribute(String key);

    void setRemoteLoginListener(RemoteLoginCallback listener);

    void joinChannel(String channelId);

    void updateChannelAttributes(String channelId, List<ChannelAttribute> attributes, boolean enabled);

    void leaveChannel(String channelId);

    void setAttributeListener(AttributeListener listener);

    void setChannelEnabled(String peerId, boolean enabled);

    void start();

    void setChannelListener(RtmChannelListener listener);

    boolean isLoggedIn();

    void notifyPeer(String peerId, String message);

    void renewToken(String token);
}
