/*
 * Binder interface with one call, queryBinder, that looks up an IBinder by name across processes.
 * Stub is the service side: onTransact checks the interface token, reads the name, calls
 * queryBinder and writes the binder back. Proxy is the caller side and writes the token and name
 * in the same order, so both must agree on DESCRIPTOR and QUERY_TRANSACTION. asInterface chooses
 * between a local object and a Proxy, and a static default can stand in when a transaction goes
 * unhandled.
 */
package app.cyridex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MiniProgramService extends IInterface {

    String DESCRIPTOR = "com.selsarix.link.miniprogram.service.IMPApi";
    /**
     * Transaction code for queryBinder; Stub and Proxy both use it, so changing it changes the
     * protocol between processes.
     */
    int QUERY_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    IBinder queryBinder(String name) throws RemoteException;

    abstract class Stub extends Binder implements MiniProgramService {

        /**
         * Cast an IBinder object into an android.os.IInterface generic, which can be an interface type
         */
        public static MiniProgramService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder returns the Stub itself, so calls skip marshalling;
            // otherwise this is null and a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(MiniProgramService.DESCRIPTOR);
            if (((iin != null) && (iin instanceof MiniProgramService))) {
                return ((MiniProgramService) iin);
            }
            return new MiniProgramService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers descriptor queries with DESCRIPTOR so callers can check which
                    // interface this binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case QUERY_TRANSACTION: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    android.os.IBinder _result = this.queryBinder(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements MiniProgramService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder queryBinder(String name) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default was set, is the call redirected to it.
                    boolean _status = remote.transact(Stub.QUERY_TRANSACTION, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryBinder(name);
                    }
                    // Throws here if the reply carries an exception instead of the no-exception
                    // marker that Stub writes before the binder.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static MiniProgramService sDefaultImpl;

        }

        public static boolean setDefaultImpl(MiniProgramService impl) {
            // The default can be set once; any later call throws, and a null argument returns
            // false without setting anything.
            if (MiniProgramService.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                MiniProgramService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static MiniProgramService getDefaultImpl() {
            return MiniProgramService.Stub.Proxy.sDefaultImpl;
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
    }

    class DefaultImpl implements MiniProgramService {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IBinder queryBinder(String name) throws RemoteException {
            return null;
        }
    }
}
