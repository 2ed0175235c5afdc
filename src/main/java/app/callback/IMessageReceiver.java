/*
 * Delivers one string message over Binder. asInterface hands back the in-process object or wraps a
 * remote binder in MessageReceiverProxy. The proxy's onMessage parcels the token and the string,
 * and MessageReceiverStub.onTransact unpacks them and calls the subclass's onMessage. The fallback
 * implementation lives in a static field of the proxy class, so every proxy in the process shares
 * it. EmptyMessageReceiver ignores messages.
 */
package app.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessageReceiver extends IInterface {

    void onMessage(String message) throws RemoteException;

    abstract class MessageReceiverStub extends Binder implements IMessageReceiver {

        public static final String DESCRIPTOR = "com.selsarix.link.miniprogram.service.module.callback.IMessageReceiver";
        public static final int TRANSACTION_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public MessageReceiverStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Throws IllegalStateException once a fallback exists, even if impl is null. Otherwise it
         * stores a non-null impl and returns true.
         */
        public static boolean setDefaultImpl(IMessageReceiver impl) {
            if (MessageReceiverProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                MessageReceiverProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Cast an IBinder object into an IMessageReceiver
         * interface, generating a proxy if needed.
         */
        public static IMessageReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMessageReceiver) {
                return (IMessageReceiver) iin;
            }
            return new MessageReceiverProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the interface name without reading data.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_CODE: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg1;
                    // Reads the one string the proxy wrote. Parcel strings may be null, so
                    // onMessage can receive null.
                    _arg1 = data.readString();
                    this.onMessage(_arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static IMessageReceiver getDefaultImpl() {
            return MessageReceiverProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class MessageReceiverProxy implements IMessageReceiver {

            public IBinder remote;

            public MessageReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            public void onMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    // Flags 0 makes this a two-way call that waits for the stub to finish before
                    // the reply is read.
                    boolean hasResult = this.remote.transact(TRANSACTION_CODE, data, reply, 0);
                    // When the far side did not handle the code and a fallback is set, the message
                    // goes to that fallback instead. With no fallback, execution falls through to
                    // readException.
                    if (!hasResult && MessageReceiverStub.getDefaultImpl() != null) {
                        MessageReceiverStub.getDefaultImpl().onMessage(message);
                        return;
                    }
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
             * Static, so one fallback serves all proxies; it is written only through
             * setDefaultImpl.
             */
            public static IMessageReceiver defaultImpl;
        }
    }

    class EmptyMessageReceiver implements IMessageReceiver {

        @Override
        public void onMessage(String message) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // A caller that asks this object for a binder gets null.
            return null;
        }
    }
}
