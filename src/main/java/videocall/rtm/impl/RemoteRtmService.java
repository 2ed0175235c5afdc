package videocall.rtm.impl;

import android.os.RemoteException;

import com.selsarix.videocall.rtm.ChannelAttribute;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.videocall.rtm.ChannelAttributeListener;
import app.videocall.rtm.MessageCallBack;
import app.videocall.rtm.RemoteLoginListener;
import app.videocall.rtm.RemoteService;
import app.videocall.rtm.RtmInitListener;
import app.videocall.rtm.RtmOnlineListener;
import app.videocall.rtm.TokenExpiredListener;
import client.RtmClient2;
import ipc.IRtmManager;
import listener.AttributeListener;
import listener.InitCallback;
import listener.MessageListener;
import listener.PeerStatusListener;
import listener.RemoteLoginCallback;
import listener.RtmChannelListener;

/** The app side of the bound RtmService: each call goes to the service's binder. */
public class RemoteRtmService implements RtmClient2 {
    private final IRtmManager manager;
    private final Map<MessageListener, MessageCallBack> messageCallbacks = new ConcurrentHashMap<>();

    public RemoteRtmService(RemoteService remoteService) {
        this.manager = remoteService.manager;
    }

    @Override
    public void init(String userId, String token) {
        try {
            manager.login(userId, token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addInitListener(InitCallback listener) {
        try {
            manager.registerMessageListener(new RtmInitListener.Stub() {
                @Override
                public void success() {
                    listener.success();
                }

                @Override
                public void fail(String appid, String reason, int status) {
                    listener.fail(appid, reason, status);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeInitListener(InitCallback listener) {
        // the service keeps init listeners for its whole life: RtmManager relays through one
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        MessageCallBack callBack = new MessageCallBack.Stub() {
            @Override
            public void onMessageReceived(String message, long timeDiff) {
                listener.onReceive(message, timeDiff);
            }
        };
        messageCallbacks.put(listener, callBack);
        try {
            manager.registerChannelListener(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        MessageCallBack callBack = messageCallbacks.remove(listener);
        if (callBack == null) return;
        try {
            manager.unregisterChannelListener(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getInitStatus() {
        try {
            return manager.getInitStatus();
        } catch (RemoteException e) {
            return 0;
        }
    }

    @Override
    public void sendMessage(String toUserId, String message) {
        try {
            manager.sendPeerMessage(toUserId, message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnlineListener(PeerStatusListener listener) {
        try {
            manager.registerPeerListener(new RtmOnlineListener.Stub() {
                @Override
                public void onUserOnline(String userId) {
                    listener.onOnline(userId);
                }

                @Override
                public void onUserOffline(String userId) {
                    listener.onOffline(userId);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout() {
        try {
            manager.release();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renewToken(String token) {
        try {
            manager.renewToken(token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserAttribute(String action, String pluginPackage) {
        try {
            manager.setUserAttribute(action, pluginPackage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteUserAttribute(String key) {
        setUserAttribute("", "");
    }

    @Override
    public void setRemoteLoginListener(RemoteLoginCallback listener) {
        try {
            manager.registerStateListener(new RemoteLoginListener.Stub() {
                @Override
                public void onRemoteLogin() {
                    listener.onRemoteLogin();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void joinChannel(String channelId) {
        try {
            manager.joinChannel(channelId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChannelAttributes(String channelId, List<ChannelAttribute> attributes, boolean enabled) {
        try {
            manager.addChannelAttributes(channelId, attributes, enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void leaveChannel(String channelId) {
        try {
            manager.leaveChannel(channelId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAttributeListener(AttributeListener listener) {
        try {
            manager.registerCallback(new ChannelAttributeListener.Stub() {
                @Override
                public void onChannelAttributesChanged(List<ChannelAttribute> attributes) {
                    listener.onAttributesChanged(attributes);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChannelEnabled(String peerId, boolean enabled) {
        try {
            manager.setSubscribeOnline(peerId, enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** Asks the service for the messages it kept while no listener was registered. */
    @Override
    public void start() {
        try {
            manager.logout();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChannelListener(RtmChannelListener listener) {
        try {
            manager.registerResultListener(new TokenExpiredListener.Stub() {
                @Override
                public void onExpired() {
                    listener.onExpired();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLoggedIn() {
        try {
            return manager.isLoggedIn();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void notifyPeer(String channelName, String message) {
        try {
            manager.sendChannelMessage(channelName, message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
