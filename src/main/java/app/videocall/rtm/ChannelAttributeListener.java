/*
 * Delivers a list of ChannelAttribute objects to a listener over Binder, possibly in another
 * process. The receiver subclasses Stub and implements onChannelAttributesChanged; the sender
 * wraps the IBinder it received with asInterface, which returns the local object in the same
 * process or a Proxy otherwise. Proxy writes the interface token and the list into a Parcel, and
 * Stub.onTransact checks the token, rebuilds the list and calls the method. setDefaultImpl
 * installs a fallback for transactions the remote side does not handle.
 */
package app.videocall.rtm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ChannelAttributeListener extends IInterface
{
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ChannelAttributeListener
    {
        /**
         * Both ends must use this exact string: enforceInterface rejects a mismatched token, and
         * asInterface looks up the local object by it.
         */
        public static final String DESCRIPTOR = "com.selsarix.videocall.rtm.IChannelAttributeListener";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface hand same-process callers this
            // object directly, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ChannelAttributeListener interface,
         * generating a proxy if needed.
         */
        public static ChannelAttributeListener asInterface(IBinder obj)
        {
            // A null binder gives a null listener rather than a Proxy.
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ChannelAttributeListener))) {
                return ((ChannelAttributeListener)iin);
            }
            return new ChannelAttributeListener.Stub.Proxy(obj);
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
                    // The token must be checked and consumed before the list, since the Parcel is
                    // read in the order Proxy wrote it.
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.selsarix.videocall.rtm.ChannelAttribute> _arg0;
                    // Mirrors writeTypedList in Proxy, recreating each element through its
                    // CREATOR.
                    _arg0 = data.createTypedArrayList(com.selsarix.videocall.rtm.ChannelAttribute.CREATOR);
                    this.onChannelAttributesChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements ChannelAttributeListener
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

            @Override public void onChannelAttributesChanged(java.util.List<com.selsarix.videocall.rtm.ChannelAttribute> channelAttributes) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(channelAttributes);
                    // Flags 0 make the call wait for a reply; if transact returns false and a
                    // default implementation is set, that implementation is called instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_CODE, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onChannelAttributesChanged(channelAttributes);
                        return;
                    }
                    // Rethrows any exception the remote side wrote in place of a normal reply.
                    _reply.readException();

                }
                finally {
                    // Both parcels return to the pool on every path, including the fallback
                    // return.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static ChannelAttributeListener sDefaultImpl;
        }

        public static final int TRANSACTION_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Allowed once: a second call after a non-null value was set throws, and a null argument
         * returns false and sets nothing.
         */
        public static boolean setDefaultImpl(ChannelAttributeListener impl)
        {
            if (ChannelAttributeListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ChannelAttributeListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static ChannelAttributeListener getDefaultImpl()
        {
            return ChannelAttributeListener.Stub.Proxy.sDefaultImpl;
        }
    }
    class DefaultImpl implements ChannelAttributeListener
    {
        @Override public IBinder asBinder()
        {
            return null;
        }
        @Override public void onChannelAttributesChanged(java.util.List<com.selsarix.videocall.rtm.ChannelAttribute> channelAttributes) throws RemoteException
        {
        }
    }

    public void onChannelAttributesChanged(java.util.List<com.selsarix.videocall.rtm.ChannelAttribute> channelAttributes) throws RemoteException;
}
