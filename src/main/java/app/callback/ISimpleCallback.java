/*
 * Signals a bare event with no arguments over Binder. The proxy's callback sends a parcel holding
 * only the interface token, and the stub's onTransact checks that token and calls callback, so the
 * call itself is the whole message. asInterface returns the local object when the binder is
 * in-process. A static fallback, set once through setDefaultImpl, takes calls the remote side
 * leaves unhandled, and EmptySimpleCallback does nothing.
 */
package app.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISimpleCallback extends IInterface {

    void callback() throws RemoteException;

    abstract class SimpleCallbackStub extends Binder implements ISimpleCallback {

        public static final String DESCRIPTOR = "com.selsarix.link.miniprogram.service.module.callback.ISimpleCallback";
        /**
         * FIRST_CALL_TRANSACTION is the lowest code for user methods; callback is the only method,
         * so it takes offset zero.
         */
        public static final int TRANSACTION_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public SimpleCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns true only when it stored impl. The IllegalStateException check comes first, so a
         * null impl still throws after a successful set.
         */
        public static boolean setDefaultImpl(ISimpleCallback impl) {
            if (SimpleCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                SimpleCallbackProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Cast an IBinder object into an ISimpleCallback
         * interface, generating a proxy if needed.
         */
        public static ISimpleCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISimpleCallback) {
                return (ISimpleCallback) iin;
            }
            return new SimpleCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_CODE: {
                    // Still needed although no arguments follow: the token is the only payload and
                    // confirms the caller targets this interface.
                    data.enforceInterface(DESCRIPTOR);
                    this.callback();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static ISimpleCallback getDefaultImpl() {
            return SimpleCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class SimpleCallbackProxy implements ISimpleCallback {

            public IBinder remote;

            public SimpleCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public void callback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A synchronous call that returns after the remote callback has run or failed.
                    boolean hasResult = this.remote.transact(TRANSACTION_CODE, data, reply, 0);
                    if (!hasResult && SimpleCallbackStub.getDefaultImpl() != null) {
                        SimpleCallbackStub.getDefaultImpl().callback();
                        return;
                    }
                    // Turns an error written by the remote stub into an exception here.
                    reply.readException();
                } finally {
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

            /**
             * Shared by all SimpleCallbackProxy instances and null until setDefaultImpl succeeds.
             */
            public static ISimpleCallback defaultImpl;
        }
    }

    class EmptySimpleCallback implements ISimpleCallback {

        @Override
        public void callback() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
