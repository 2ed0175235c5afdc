/*
 * Declares a Binder interface with one argument-free callback, onExpired, that one process can
 * invoke in another. Stub implements the receiving end: onTransact checks the interface token for
 * code 1 and calls the subclass's onExpired. Proxy implements the calling end: asInterface wraps a
 * foreign binder in it, and onExpired sends code 1 synchronously, then rethrows any exception the
 * receiver reported. A fallback registered once through setDefaultImpl runs in place of the remote
 * call when the remote binder does not handle the code.
 */
package app.videocall.rtm;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TokenExpiredListener extends IInterface {
    void onExpired() throws RemoteException;


    static abstract class Stub extends android.os.Binder implements app.videocall.rtm.TokenExpiredListener {
        public static final java.lang.String DESCRIPTOR = "com.selsarix.videocall.rtm.ITokenExpiredListener";
        public static final int TRANSACTION_expired = 1;

        public Stub() {
            // Attaching under DESCRIPTOR is what lets asInterface return this object itself for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The fallback can be set only once per process: any later call throws once a value is
         * stored, and a null argument stores nothing and returns false.
         */
        public static boolean setDefaultImpl(app.videocall.rtm.TokenExpiredListener param) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (param != null) {
                Stub.Proxy.sDefaultImpl = param;
                return true;
            }
            return false;
        }

        public static app.videocall.rtm.TokenExpiredListener asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local Stub is used directly; any other binder is wrapped in a new Proxy.
            if (iInterface != null && (iInterface instanceof TokenExpiredListener)) {
                return (TokenExpiredListener) iInterface;
            } else {
                return new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Reply for the framework's request for this binder's interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_expired: {
                    // A caller that wrote a different token makes this throw, and onExpired does
                    // not run.
                    data.enforceInterface(DESCRIPTOR);
                    onExpired();
                    // Tells the proxy no exception occurred, so its readException returns quietly.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static app.videocall.rtm.TokenExpiredListener getDefaultImpl() {
            return app.videocall.rtm.TokenExpiredListener.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements app.videocall.rtm.TokenExpiredListener {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onExpired() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 blocks until the receiver finishes. Only when transact returns false,
                    // meaning the code was not handled, is the fallback used, and only if one is
                    // set.
                    if (!mRemote.transact(app.videocall.rtm.TokenExpiredListener.Stub.TRANSACTION_expired, _data, _reply, 0)
                            && app.videocall.rtm.TokenExpiredListener.Stub.getDefaultImpl() != null) {
                        app.videocall.rtm.TokenExpiredListener.Stub.getDefaultImpl().onExpired();
                        return;
                    }
                    // Rethrows in this process any exception the receiver recorded.
                    _reply.readException();
                } finally {
                    // Both parcels are returned to the pool on every exit path.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * One static fallback is shared by every proxy of this interface; Stub.setDefaultImpl
             * writes it and getDefaultImpl reads it.
             */
            public static app.videocall.rtm.TokenExpiredListener sDefaultImpl;

        }

    }

    /**
     * Does nothing on onExpired, and asBinder returns null, so it cannot be sent to another
     * process.
     */
    class DefaultImpl implements TokenExpiredListener{

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onExpired() throws RemoteException {

        }
    }
}
