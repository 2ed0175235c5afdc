/*
 * Declares a Binder interface that reports the result of RTM initialization, either success() or
 * fail(appid, reason, status), across processes. Stub receives: onTransact maps code 1 to success
 * and code 2 to fail, reading fail's arguments from the parcel. Proxy sends: asInterface wraps a
 * remote binder in it, and each method writes the interface token and any arguments, calls
 * transact synchronously, then rethrows any error the receiver reported. If the remote binder does
 * not handle a code, a fallback registered once through setDefaultImpl is called with the same
 * arguments.
 */
package app.videocall.rtm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RtmInitListener extends IInterface{


    static abstract class Stub extends Binder implements RtmInitListener {
        public static final java.lang.String DESCRIPTOR = "com.selsarix.videocall.rtm.IRTMInitListener";
        public static final int TRANSACTION_success = 1;
        public static final int TRANSACTION_fail = 2;

        public Stub() {
            // This literal must stay equal to DESCRIPTOR, because asInterface looks the local
            // object up by DESCRIPTOR; if they differ, same-process callers would always get a
            // Proxy.
            attachInterface(this, "com.selsarix.videocall.rtm.IRTMInitListener");
        }

        /**
         * The fallback can be set only once per process: any later call throws once a value is
         * stored, and a null argument leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(app.videocall.rtm.RtmInitListener param) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (param != null) {
                Stub.Proxy.sDefaultImpl = param;
                return true;
            }
            return false;
        }

        public static app.videocall.rtm.RtmInitListener asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned, so success and fail run as direct
            // calls with no parceling.
            if (iInterface != null && (iInterface instanceof RtmInitListener)) {
                return (RtmInitListener) iInterface;
            } else {
                return new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Replies to the framework's descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_success: {
                    // A sender that wrote a different interface token makes this throw, and
                    // success is not called.
                    data.enforceInterface(DESCRIPTOR);
                    success();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fail: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the exact order Proxy.fail writes them, two strings
                    // and then an int. Changing the order on either side would hand the wrong
                    // values to fail.
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    fail(_arg0, _arg1, _arg2);
                    // Writes a no-error marker, which Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static app.videocall.rtm.RtmInitListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements app.videocall.rtm.RtmInitListener{
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void success() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 waits for the receiver to finish. A false result means the code was
                    // not handled; then, if a fallback exists, it runs locally and no reply is
                    // read.
                    if (!mRemote.transact(Stub.TRANSACTION_success, _data, _reply, 0)
                            && app.videocall.rtm.RtmInitListener.Stub.getDefaultImpl() != null) {
                        app.videocall.rtm.RtmInitListener.Stub.getDefaultImpl().success();
                        return;
                    }
                    // Rethrows here any exception the receiver recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void fail(java.lang.String appid, java.lang.String reason, int status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order appid, reason, status must match the reads in onTransact.
                    _data.writeString(appid);
                    _data.writeString(reason);
                    _data.writeInt(status);
                    // The fallback gets the same three arguments that were parceled for the remote
                    // call.
                    if (!mRemote.transact(Stub.TRANSACTION_fail, _data, _reply, 0)
                            && app.videocall.rtm.RtmInitListener.Stub.getDefaultImpl() != null) {
                        app.videocall.rtm.RtmInitListener.Stub.getDefaultImpl().fail(appid, reason, status);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // The parcels are recycled on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * One static fallback is shared by all proxies of this interface and is managed
             * through Stub.setDefaultImpl and getDefaultImpl.
             */
            public static app.videocall.rtm.RtmInitListener sDefaultImpl;

        }



    }

    void success() throws RemoteException;
    void fail(java.lang.String appid, java.lang.String reason, int status) throws RemoteException;
    /**
     * Ignores both callbacks; asBinder returns null, so it cannot be sent across processes.
     */
    class DefaultImpl implements RtmInitListener{

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void success() throws RemoteException {

        }

        @Override
        public void fail(String appid, String reason, int status) throws RemoteException {

        }


    }

}
