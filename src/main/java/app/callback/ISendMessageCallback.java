/*
 * Reports the outcome of a send across Binder as a success flag and two strings. asInterface
 * chooses between the same-process object and a SendMessageCallbackProxy. The proxy writes the
 * token, the flag as 1 or 0, then the two strings in a fixed order, and
 * SendMessageCallbackStub.onTransact reads them back in that order before calling onResult. That
 * order is the wire contract: swapping the two strings on one side only would swap the values the
 * receiver sees. EmptySendMessageCallback discards results.
 */
package app.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISendMessageCallback extends IInterface {

    void onResult(boolean success, String from, String eventId) throws RemoteException;

    abstract class SendMessageCallbackStub extends Binder implements ISendMessageCallback {

        public static final String DESCRIPTOR = "com.selsarix.link.miniprogram.service.module.callback.ISendMessageCallback";
        public static final int TRANSACTION_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public SendMessageCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * One-shot setter for the fallback that proxies use when the remote side does not handle a
         * call. A null impl is rejected by returning false.
         */
        public static boolean setDefaultImpl(ISendMessageCallback impl) {
            if (SendMessageCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                SendMessageCallbackProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Cast an IBinder object into an ISendMessageCallback
         * interface, generating a proxy if needed.
         */
        public static ISendMessageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check covers a local interface registered under this descriptor that
            // is of another type; in that case a proxy is built instead.
            if (iin != null && iin instanceof ISendMessageCallback) {
                return (ISendMessageCallback) iin;
            }
            return new SendMessageCallbackProxy(obj);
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
                    // Reads in exactly the proxy's write order: the int flag, then the second
                    // argument, then eventId.
                    boolean _arg0 = (0 != data.readInt());
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // A RuntimeException thrown here propagates out of onTransact, so
                    // writeNoException is reached only after onResult returns normally.
                    this.onResult(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static ISendMessageCallback getDefaultImpl() {
            return SendMessageCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class SendMessageCallbackProxy implements ISendMessageCallback {

            public IBinder remote;

            public SendMessageCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public void onResult(boolean success, String target, String eventId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt((success ? 1 : 0));
                    // Written before eventId; the stub passes it to onResult as the from argument.
                    data.writeString(target);
                    data.writeString(eventId);
                    boolean hasResult = this.remote.transact(TRANSACTION_CODE, data, reply, 0);
                    if (!hasResult && SendMessageCallbackStub.getDefaultImpl() != null) {
                        SendMessageCallbackStub.getDefaultImpl().onResult(success, target, eventId);
                        return;
                    }
                    // Reached only after a handled transaction, or when no fallback is set.
                    reply.readException();
                } finally {
                    // The reply is recycled before data, both in finally, so the pooled parcels go
                    // back even when transact throws.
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

            public static ISendMessageCallback defaultImpl;
        }
    }

    class EmptySendMessageCallback implements ISendMessageCallback {

        @Override
        public void onResult(boolean success, String from, String eventId) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
