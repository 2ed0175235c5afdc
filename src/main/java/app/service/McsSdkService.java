/*
 * Binder IPC contract with one call, sendBundle, in the standard AIDL shape. Stub is the receiving
 * side: onTransact unpacks a Bundle and calls the subclass's sendBundle. Proxy is the sending
 * side: it writes the interface token and the Bundle into a Parcel and transacts. asInterface
 * chooses between them, and a process-wide default implementation can take over when a transaction
 * is not handled.
 */
package app.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    public abstract void sendBundle(Bundle bundle) throws RemoteException;

    /**
     * Ignores every bundle and returns a null binder.
     */
    class DefaultImpl implements McsSdkService {
        @Override
        public void sendBundle(Bundle bundle) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements McsSdkService {
        /**
         * Both ends must use exactly this descriptor: the proxy writes it as the interface token
         * and onTransact checks it.
         */
        public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";
        public static final int TRANSACTION_sendBundle = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only the first non-null implementation is kept; later calls return false and change
         * nothing.
         */
        public static boolean setDefaultImpl(McsSdkService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static McsSdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // In the same process the binder is the Stub itself, so it is returned directly
                // without marshalling; otherwise calls go through a Proxy.
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                if ((iInterface != null) && (iInterface instanceof McsSdkService)) {
                    return (McsSdkService) iInterface;
                } else {
                    return new Proxy(binder);
                }
            }
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is TRANSACTION_sendBundle; INTERFACE_TRANSACTION is answered with the
            // descriptor, and every other code goes to Binder.
            if (code != 1) {
                if (code == INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Throws if the caller's interface token does not match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                Bundle arg0;
                // A leading int of 0 means the sender passed null; any other value means a Bundle
                // follows.
                if (data.readInt() != 0) {
                    arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    arg0 = null;
                }
                this.sendBundle(arg0);
                // Tells the proxy the call succeeded; the proxy's readException consumes this
                // marker.
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements McsSdkService {
            public static McsSdkService sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                // Parcels come from a pool and must be recycled, which the finally block does on
                // every path.
                Parcel parcel0 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel0.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        parcel0.writeInt(1);
                        bundle.writeToParcel(parcel0, 0);
                    } else {
                        parcel0.writeInt(0);
                    }

                    // Flags of 0 make the call synchronous. If the transaction is not handled and
                    // a default implementation is set, the bundle goes to that implementation
                    // locally and the reply is never read.
                    if (!this.remote.transact(TRANSACTION_sendBundle,
                                              parcel0,
                                              parcel1,
                                              0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendBundle(bundle);
                        return;
                    }

                    // Rethrows any exception the remote side wrote into the reply.
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel0.recycle();
                }
            }
        }
    }
}
