package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.link.cyridex.data.device.CLDevice;

import app.callback.IConnectCallback;
import app.callback.IMessageReceiver;
import app.callback.ISendMessageCallback;

/**
 * Binder interface of the TV link module ("ProtocolModule"): messages to the TV, HTTP-over-P2P
 * paths, the current device and connection callbacks.
 */
public interface ProtocolModule extends IInterface {
    void setLevel(int level) throws RemoteException;

    String getHttpOverP2PMappingPath(String remoteID, String content) throws RemoteException;

    CLDevice getCurrentDevice() throws RemoteException;

    String getConnectId() throws RemoteException;

    boolean isConnected() throws RemoteException;

    void registerMessageReceiver(String miniAppID, IMessageReceiver receiver) throws RemoteException;

    void sendMessage(String json, ISendMessageCallback callback) throws RemoteException;

    String lookupUrl(String path) throws RemoteException;

    void registerListener(String miniAppID, IConnectCallback callback) throws RemoteException;

    void sendKey(int keyCode) throws RemoteException;

    abstract class Stub extends Binder implements ProtocolModule {
        public static final String DESCRIPTOR = "app.ipc.ProtocolModule";
        static final int SET_LEVEL = IBinder.FIRST_CALL_TRANSACTION;
        static final int GET_MAPPING_PATH = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int GET_CURRENT_DEVICE = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int GET_CONNECT_ID = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int IS_CONNECTED = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int REGISTER_MESSAGE_RECEIVER = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int SEND_MESSAGE = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int LOOKUP_URL = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int REGISTER_LISTENER = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int SEND_KEY = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ProtocolModule asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ProtocolModule) {
                return (ProtocolModule) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < SET_LEVEL || code > SEND_KEY) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case SET_LEVEL:
                    setLevel(data.readInt());
                    reply.writeNoException();
                    break;
                case GET_MAPPING_PATH: {
                    String remoteID = data.readString();
                    String path = getHttpOverP2PMappingPath(remoteID, data.readString());
                    reply.writeNoException();
                    reply.writeString(path);
                    break;
                }
                case GET_CURRENT_DEVICE: {
                    CLDevice device = getCurrentDevice();
                    reply.writeNoException();
                    reply.writeParcelable(device, 0);
                    break;
                }
                case GET_CONNECT_ID: {
                    String id = getConnectId();
                    reply.writeNoException();
                    reply.writeString(id);
                    break;
                }
                case IS_CONNECTED: {
                    boolean connected = isConnected();
                    reply.writeNoException();
                    reply.writeInt(connected ? 1 : 0);
                    break;
                }
                case REGISTER_MESSAGE_RECEIVER: {
                    String miniAppID = data.readString();
                    registerMessageReceiver(miniAppID,
                            IMessageReceiver.MessageReceiverStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case SEND_MESSAGE: {
                    String json = data.readString();
                    sendMessage(json,
                            ISendMessageCallback.SendMessageCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case LOOKUP_URL: {
                    String url = lookupUrl(data.readString());
                    reply.writeNoException();
                    reply.writeString(url);
                    break;
                }
                case SEND_KEY:
                    sendKey(data.readInt());
                    reply.writeNoException();
                    break;
                default: {
                    String miniAppID = data.readString();
                    registerListener(miniAppID,
                            IConnectCallback.ConnectCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
            }
            return true;
        }

        static class Proxy implements ProtocolModule {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setLevel(int level) throws RemoteException {
                ModuleBinder.call(remote, DESCRIPTOR, SET_LEVEL, d -> d.writeInt(level));
            }

            @Override
            public String getHttpOverP2PMappingPath(String remoteID, String content) throws RemoteException {
                return ModuleBinder.call(remote, DESCRIPTOR, GET_MAPPING_PATH, d -> {
                    d.writeString(remoteID);
                    d.writeString(content);
                }, Parcel::readString);
            }

            @Override
            public CLDevice getCurrentDevice() throws RemoteException {
                return ModuleBinder.call(remote, DESCRIPTOR, GET_CURRENT_DEVICE, null,
                        r -> r.readParcelable(CLDevice.class.getClassLoader()));
            }

            @Override
            public String getConnectId() throws RemoteException {
                return ModuleBinder.call(remote, DESCRIPTOR, GET_CONNECT_ID, null, Parcel::readString);
            }

            @Override
            public boolean isConnected() throws RemoteException {
                return ModuleBinder.call(remote, DESCRIPTOR, IS_CONNECTED, null, r -> r.readInt() != 0);
            }

            @Override
            public void registerMessageReceiver(String miniAppID, IMessageReceiver receiver) throws RemoteException {
                ModuleBinder.call(remote, DESCRIPTOR, REGISTER_MESSAGE_RECEIVER, d -> {
                    d.writeString(miniAppID);
                    d.writeStrongBinder(receiver == null ? null : receiver.asBinder());
                });
            }

            @Override
            public void sendMessage(String json, ISendMessageCallback callback) throws RemoteException {
                ModuleBinder.call(remote, DESCRIPTOR, SEND_MESSAGE, d -> {
                    d.writeString(json);
                    d.writeStrongBinder(callback == null ? null : callback.asBinder());
                });
            }

            @Override
            public String lookupUrl(String path) throws RemoteException {
                return ModuleBinder.call(remote, DESCRIPTOR, LOOKUP_URL, d -> d.writeString(path), Parcel::readString);
            }

            @Override
            public void registerListener(String miniAppID, IConnectCallback callback) throws RemoteException {
                ModuleBinder.call(remote, DESCRIPTOR, REGISTER_LISTENER, d -> {
                    d.writeString(miniAppID);
                    d.writeStrongBinder(callback == null ? null : callback.asBinder());
                });
            }

            @Override
            public void sendKey(int keyCode) throws RemoteException {
                ModuleBinder.call(remote, DESCRIPTOR, SEND_KEY, d -> d.writeInt(keyCode));
            }
        }
    }
}
