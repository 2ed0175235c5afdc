/*
 * Carries a single connection-status flag across a Binder boundary. asInterface turns an IBinder
 * into an IConnectCallback, returning the local object when it is in the same process and a proxy
 * otherwise. The proxy writes the interface token and the flag as an int into a Parcel, and the
 * stub's onTransact checks the token, reads the int back and calls onConnectStatus. A static
 * fallback, settable once, takes calls the remote side does not handle, and EmptyConnectCallback
 * does nothing.
 */
package app.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnectCallback extends IInterface {

    void onConnectStatus(boolean connected) throws RemoteException;

    abstract class ConnectCallbackStub extends Binder implements IConnectCallback {

        /**
         * Both sides must use the same value: the proxy writes it as the interface token, and
         * enforceInterface in onTransact rejects a parcel whose token differs.
         */
        public static final String DESCRIPTOR = "com.selsarix.link.miniprogram.service.module.callback.IConnectCallback";
        public static final int TRANSACTION_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public ConnectCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only the first non-null impl is stored. A null impl returns false and leaves the slot
         * empty, and any call after a successful one throws, so the fallback can be set once per
         * process.
         */
        public static boolean setDefaultImpl(IConnectCallback impl) {
            if (ConnectCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                ConnectCallbackProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Cast an IBinder object into an IConnectCallback
         * interface, generating a proxy if needed.
         */
        public static IConnectCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns non-null only when the binder lives in this process, so
            // local calls skip parcelling entirely.
            if (iin != null && iin instanceof IConnectCallback) {
                return (IConnectCallback) iin;
            }
            return new ConnectCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_CODE: {
                    data.enforceInterface(DESCRIPTOR);
                    // The flag travels as an int and any non-zero value reads as true, matching
                    // the proxy's 1 or 0.
                    boolean _arg0 = (0 != data.readInt());
                    this.onConnectStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static IConnectCallback getDefaultImpl() {
            return ConnectCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class ConnectCallbackProxy implements IConnectCallback {

            public IBinder remote;

            public ConnectCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public void onConnectStatus(boolean connected) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(connected ? 1 : 0);
                    boolean hasResult = this.remote.transact(TRANSACTION_CODE, data, reply, 0);
                    // transact returns false when the remote side did not handle the code. In that
                    // case the fallback, if set, gets the call and the reply is never read.
                    if (!hasResult && ConnectCallbackStub.getDefaultImpl() != null) {
                        ConnectCallbackStub.getDefaultImpl().onConnectStatus(connected);
                        return;
                    }
                    // Rethrows an exception the stub recorded; after writeNoException on the stub
                    // side there is nothing to throw.
                    reply.readException();
                } finally {
                    // Both parcels came from the shared pool through obtain, so they are returned
                    // on every path, including the early return and any exception.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public static IConnectCallback defaultImpl;
        }
    }

    class EmptyConnectCallback implements IConnectCallback {

        @Override
        public void onConnectStatus(boolean connected) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
