package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The LAN link to the TV that LanClientService hands out: connect to a host, send, ask the state. */
public interface ITvService extends IInterface {
    String DESCRIPTOR = "aidl.ITvService";
    int TRANSACTION_CONNECT_HOST = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_SEND_MESSAGE = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_IS_CONNECTED = IBinder.FIRST_CALL_TRANSACTION + 2;

    void connectHost(String ip) throws RemoteException;

    void sendMessage(String type, String value) throws RemoteException;

    boolean isConnected() throws RemoteException;

    abstract class Stub extends Binder implements ITvService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITvService) return (ITvService) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_CONNECT_HOST:
                    data.enforceInterface(DESCRIPTOR);
                    connectHost(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_SEND_MESSAGE:
                    data.enforceInterface(DESCRIPTOR);
                    sendMessage(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_IS_CONNECTED:
                    data.enforceInterface(DESCRIPTOR);
                    boolean connected = isConnected();
                    reply.writeNoException();
                    reply.writeInt(connected ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITvService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String a : args) data.writeString(a);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void connectHost(String ip) throws RemoteException {
                call(TRANSACTION_CONNECT_HOST, ip).recycle();
            }

            @Override
            public void sendMessage(String type, String value) throws RemoteException {
                call(TRANSACTION_SEND_MESSAGE, type, value).recycle();
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel reply = call(TRANSACTION_IS_CONNECTED);
                boolean connected = reply.readInt() != 0;
                reply.recycle();
                return connected;
            }
        }
    }
}
