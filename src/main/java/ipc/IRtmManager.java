package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.videocall.rtm.ChannelAttribute;

import java.util.List;

import app.videocall.rtm.ChannelAttributeListener;
import app.videocall.rtm.MessageCallBack;
import app.videocall.rtm.RemoteLoginListener;
import app.videocall.rtm.RtmInitListener;
import app.videocall.rtm.RtmOnlineListener;
import app.videocall.rtm.TokenExpiredListener;

/**
 * Binder interface of RtmService. The service runs in the app's own process (see the manifest),
 * so a client gets the service's Stub itself from {@link Stub#asInterface}.
 */
public interface IRtmManager extends IInterface {
    void login(String uid, String token) throws RemoteException;

    /** Saves the action and package that wake the client app when a message comes with no listener. */
    void setUserAttribute(String action, String pluginPackage) throws RemoteException;

    void addChannelAttributes(String channelName, List<ChannelAttribute> attributes, boolean subscribe) throws RemoteException;

    void sendChannelMessage(String channelName, String message) throws RemoteException;

    void sendPeerMessage(String friendId, String message) throws RemoteException;

    void renewToken(String token) throws RemoteException;

    /** Hands the messages kept while no client listened to the registered listeners. */
    void logout() throws RemoteException;

    /** Logs out of RTM and forgets the saved credentials. */
    void release() throws RemoteException;

    int getInitStatus() throws RemoteException;

    boolean isLoggedIn() throws RemoteException;

    void joinChannel(String channelName) throws RemoteException;

    void setSubscribeOnline(String peerId, boolean subscribe) throws RemoteException;

    void leaveChannel(String channelName) throws RemoteException;

    void unregisterChannelListener(MessageCallBack callback) throws RemoteException;

    void registerChannelListener(MessageCallBack callback) throws RemoteException;

    void registerStateListener(RemoteLoginListener listener) throws RemoteException;

    void registerMessageListener(RtmInitListener listener) throws RemoteException;

    void registerCallback(ChannelAttributeListener listener) throws RemoteException;

    void registerResultListener(TokenExpiredListener listener) throws RemoteException;

    void registerPeerListener(RtmOnlineListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IRtmManager {
        public static final String DESCRIPTOR = "com.selsarix.videocall.rtm.IRtmManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local Stub behind the binder, or null when the binder belongs to another process. */
        public static IRtmManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRtmManager ? (IRtmManager) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
