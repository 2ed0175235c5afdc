/*
 * Declares a Binder interface with one callback, onRemoteLogin, that can be called from another
 * process. Stub is the receiving side: a subclass implements onRemoteLogin, and onTransact calls
 * it when transaction code 1 arrives. Proxy is the sending side: asInterface wraps a remote binder
 * in a Proxy, and its onRemoteLogin sends that code synchronously and rethrows any exception the
 * receiver reported. A fallback object registered once through setDefaultImpl takes calls that the
 * remote binder does not handle.
 */
package app.videocall.rtm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteLoginListener extends IInterface{


    static abstract class Stub extends Binder implements RemoteLoginListener {
        public static final java.lang.String DESCRIPTOR = "com.selsarix.videocall.rtm.IRemoteLoginListener";
        public static final int TRANSACTION_remoteLogin = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object directly when caller and receiver share a process, so no parceling happens.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The fallback can be set only once per process: any later call throws once a value is
         * stored, and a null argument stores nothing and returns false.
         */
        public static boolean setDefaultImpl(app.videocall.rtm.RemoteLoginListener param) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (param != null) {
                Stub.Proxy.sDefaultImpl = param;
                return true;
            }
            return false;
        }

        public static app.videocall.rtm.RemoteLoginListener asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the local Stub is returned as is, so calls are plain method
            // calls; otherwise each call creates a new Proxy around the binder.
            if (iInterface != null && (iInterface instanceof RemoteLoginListener)) {
                return (RemoteLoginListener) iInterface;
            } else {
                return new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, so a caller can check which interface
                // this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_remoteLogin: {
                    // Checks that the sender wrote the same descriptor token; if it does not
                    // match, this throws before onRemoteLogin runs.
                    data.enforceInterface(DESCRIPTOR);
                    onRemoteLogin();
                    // Marks the reply as free of errors, so the proxy's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not define go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static app.videocall.rtm.RemoteLoginListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements app.videocall.rtm.RemoteLoginListener{
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onRemoteLogin() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous, so it waits for the reply. transact
                    // returns false when the receiver did not handle the code; only then, and only
                    // if a fallback was registered, the call goes to that fallback instead.
                    if (!mRemote.transact(Stub.TRANSACTION_remoteLogin, _data, _reply, 0)
                            && app.videocall.rtm.RemoteLoginListener.Stub.getDefaultImpl() != null) {
                        app.videocall.rtm.RemoteLoginListener.Stub.getDefaultImpl().onRemoteLogin();
                        return;
                    }
                    // Rethrows on the calling side any exception the receiver wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    // Both parcels are returned to the pool on every path, including when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Written by Stub.setDefaultImpl and read by getDefaultImpl; because it is static, one
             * value serves every proxy of this interface in the process.
             */
            public static app.videocall.rtm.RemoteLoginListener sDefaultImpl;

        }



    }

    void onRemoteLogin() throws RemoteException;
    /**
     * Does nothing when called; asBinder returns null, so this object has no binder to hand to
     * another process.
     */
    class DefaultImpl implements RemoteLoginListener{

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onRemoteLogin() throws RemoteException {

        }
    }
}
