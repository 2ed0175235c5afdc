package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the mini-program page reports its lifecycle ("LifecycleModule").
 */
public interface Lifecycle extends IInterface {
    void onNewIntent() throws RemoteException;

    void onCreate() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onRestart() throws RemoteException;

    abstract class Stub extends Binder implements Lifecycle {
        public static final String DESCRIPTOR = "app.ipc.Lifecycle";
        static final int ON_NEW_INTENT = IBinder.FIRST_CALL_TRANSACTION;
        static final int ON_STOP = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int ON_RESTART = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Lifecycle asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof Lifecycle) {
                return (Lifecycle) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < ON_NEW_INTENT || code > ON_RESTART) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - ON_NEW_INTENT) {
                case 0: onNewIntent(); break;
                case 1: onCreate(); break;
                case 2: onDestroy(); break;
                case 3: onResume(); break;
                case 4: onPause(); break;
                case 5: onStart(); break;
                case 6: onStop(); break;
                default: onRestart(); break;
            }
            reply.writeNoException();
            return true;
        }

        static class Proxy implements Lifecycle {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int index) throws RemoteException {
                ModuleBinder.call(remote, DESCRIPTOR, ON_NEW_INTENT + index, null);
            }

            @Override public void onNewIntent() throws RemoteException { call(0); }
            @Override public void onCreate() throws RemoteException { call(1); }
            @Override public void onDestroy() throws RemoteException { call(2); }
            @Override public void onResume() throws RemoteException { call(3); }
            @Override public void onPause() throws RemoteException { call(4); }
            @Override public void onStart() throws RemoteException { call(5); }
            @Override public void onStop() throws RemoteException { call(6); }
            @Override public void onRestart() throws RemoteException { call(7); }
        }
    }
}
