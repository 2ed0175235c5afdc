/*
 * Passes a message string and a long timeDiff to a callback over Binder, possibly across
 * processes. Implementers extend Stub; holders of a remote IBinder call asInterface and get either
 * the same-process object or a Proxy. Proxy writes the token, the string, then the long, and
 * Stub.onTransact reads them back in that order before calling onMessageReceived. A one-time
 * default implementation can take over when a transaction reports it was not handled.
 */
package app.videocall.rtm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MessageCallBack extends IInterface
{
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements MessageCallBack
    {
        /**
         * Must match on both sides; enforceInterface and queryLocalInterface both key on it.
         */
        public static final String DESCRIPTOR = "com.selsarix.videocall.rtm.IMessageCallBack";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an MessageCallBack interface,
         * generating a proxy if needed.
         */
        public static MessageCallBack asInterface(IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // A non-null result means the binder belongs to this process, so calls skip parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof MessageCallBack))) {
                return ((MessageCallBack)iin);
            }
            return new MessageCallBack.Stub.Proxy(obj);
        }

        @Override public IBinder asBinder()
        {
            return this;
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_CODE:
                {
                    // The token written first by writeInterfaceToken is checked before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The string must be read before the long, matching the write order in Proxy;
                    // swapping them would corrupt both values.
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    this.onMessageReceived(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    // Codes other than the one method and the descriptor query go to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements MessageCallBack
        {
            public IBinder mRemote;
            public Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override public void onMessageReceived(java.lang.String message, long timeDiff) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    _data.writeLong(timeDiff);
                    // The call waits for the reply; a false result with a default implementation
                    // set reroutes the call to it and returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_CODE, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onMessageReceived(message, timeDiff);
                        return;
                    }
                    // Rethrows any exception the receiver wrote into the reply.
                    _reply.readException();

                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static MessageCallBack sDefaultImpl;
        }

        /**
         * Stub and Proxy share this first user transaction code for the single method.
         */
        public static final int TRANSACTION_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * A second call after a non-null value is stored throws IllegalStateException; a null
         * argument returns false.
         */
        public static boolean setDefaultImpl(MessageCallBack impl)
        {
            if (MessageCallBack.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                MessageCallBack.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static MessageCallBack getDefaultImpl()
        {
            return MessageCallBack.Stub.Proxy.sDefaultImpl;
        }
    }
    class DefaultImpl implements MessageCallBack
    {
        @Override public IBinder asBinder()
        {
            return null;
        }
        @Override public void onMessageReceived(String message, long timeDiff) throws RemoteException
        {
        }
    }

    public void onMessageReceived(java.lang.String message, long timeDiff) throws RemoteException;
}
