/*
 * Declares a Binder interface that reports peers going online or offline, each event carrying a
 * user id, across processes. Stub is the receiving side: onTransact reads the user id and
 * dispatches code 1 to onUserOnline and code 2 to onUserOffline on the subclass. Proxy is the
 * sending side, created by asInterface for a binder in another process: each method parcels the
 * token and user id, calls transact synchronously and rethrows any exception reported back. If the
 * receiver does not handle a code, the call goes to a fallback that can be registered only once.
 */
package app.videocall.rtm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RtmOnlineListener extends IInterface{

    abstract class Stub extends Binder implements RtmOnlineListener{
        public static final java.lang.String DESCRIPTOR = "com.selsarix.videocall.rtm.IRTMOnlineListener";
        public static final int TRANSACTION_online = 1;
        public static final int TRANSACTION_offline = 2;

        public Stub() {
            // This literal must stay equal to DESCRIPTOR, which asInterface uses for the local
            // lookup; if they differ, same-process lookups would miss and every caller would get a
            // Proxy.
            attachInterface(this, "com.selsarix.videocall.rtm.IRTMOnlineListener");
        }

        /**
         * The first non-null value wins and returns true; null returns false, and any call after a
         * value is stored throws.
         */
        public static boolean setDefaultImpl(app.videocall.rtm.RtmOnlineListener param) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (param != null) {
                Stub.Proxy.sDefaultImpl = param;
                return true;
            }
            return false;
        }

        public static app.videocall.rtm.RtmOnlineListener asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A Stub in the same process is returned as is; otherwise each call wraps the binder
            // in a new Proxy.
            if (iInterface != null && (iInterface instanceof RtmOnlineListener)) {
                return (RtmOnlineListener) iInterface;
            } else {
                return new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Reply for the framework's descriptor query.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_online: {
                    // The token check throws on an interface mismatch, before the user id is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The single string written by Proxy.onUserOnline is read back here; a null id
                    // sent by the caller arrives as null.
                    _arg0 = data.readString();
                    onUserOnline(_arg0);
                    // Writes the no-error marker that the proxy's readException expects.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_offline: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Same layout as the online case: token, then one user id string.
                    _arg0 = data.readString();
                    onUserOffline(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than 1 and 2 go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static app.videocall.rtm.RtmOnlineListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements app.videocall.rtm.RtmOnlineListener{
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onUserOnline(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must come first, because onTransact checks it before reading the
                    // user id.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    // The call is synchronous because of flag 0. A false result means the receiver
                    // ignored the code, and only then the fallback, if set, gets the same user id.
                    if (!mRemote.transact(Stub.TRANSACTION_online, _data, _reply, 0)
                            && app.videocall.rtm.RtmOnlineListener.Stub.getDefaultImpl() != null) {
                        app.videocall.rtm.RtmOnlineListener.Stub.getDefaultImpl().onUserOnline(userId);
                        return;
                    }
                    // Rethrows locally any exception written by the receiver.
                    _reply.readException();
                } finally {
                    // Recycling happens on every exit path, including exceptions from transact.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUserOffline(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    // Flag 0 and the fallback rule match onUserOnline; only the transaction code
                    // differs.
                    if (!mRemote.transact(Stub.TRANSACTION_offline, _data, _reply, 0)
                            && app.videocall.rtm.RtmOnlineListener.Stub.getDefaultImpl() != null) {
                        app.videocall.rtm.RtmOnlineListener.Stub.getDefaultImpl().onUserOffline(userId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * One static fallback is shared by all proxies in the process and is reached through
             * Stub.getDefaultImpl.
             */
            public static app.videocall.rtm.RtmOnlineListener sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
        /**
         * The Stub is its own binder, so passing it to another process hands over this object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onUserOnline(java.lang.String userId) throws RemoteException;
    void onUserOffline(java.lang.String userId) throws RemoteException;
    /**
     * Ignores both events; asBinder returns null, so it has no binder for another process.
     */
    class DefaultImpl implements RtmOnlineListener{

        @Override
        public void onUserOnline(String userId) throws RemoteException {

        }

        @Override
        public void onUserOffline(String userId) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
