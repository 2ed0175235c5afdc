package core;

import com.selsarix.videocall.rtm.ChannelAttribute;

import java.util.List;

import listener.AttributeListener;
import listener.InitCallback;
import listener.MessageListener;
import listener.PeerStatusListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;

/** The RTM cloud client that the RTM service drives. */
public interface RtmClient2 {
    /** 0 not started, 1 initialising, 2 logged in, 3 failed. */
    int getInitStatus();

    void login(String userId, String token);

    void renewToken(String token);

    void logout();

    boolean isLoggedIn();

    void sendPeerMessage(String peerId, String message);

    void sendChannelMessage(String channelName, String message);

    void joinChannel(String channelName);

    void leaveChannel(String channelName);

    void addChannelAttributes(String channelName, List<ChannelAttribute> attributes, boolean subscribe);

    void setSubscribeOnline(String peerId, boolean subscribe);

    void registerInitCallback(InitCallback callback);

    void registerMessageListener(MessageListener listener);

    void registerRemoteLoginCallback(RemoteLoginCallback callback);

    void registerAttributeListener(AttributeListener listener);

    void registerChannelListener(RtmChannelListener listener);

    void registerPeerStatusListener(PeerStatusListener listener);
}
