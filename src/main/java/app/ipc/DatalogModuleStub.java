package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public abstract class DatalogModuleStub extends Binder implements DatalogModule {
    public static final String DESCRIPTOR = "app.ipc.DatalogModule";
    static final int LOG_EVENT = IBinder.FIRST_CALL_TRANSACTION;

    public DatalogModuleStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static DatalogModule asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof DatalogModule) {
            return (DatalogModule) iin;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != LOG_EVENT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String name = data.readString();
        Map<String, String> params = new HashMap<>();
        data.readMap(params, getClass().getClassLoader());
        logEvent(name, params);
        reply.writeNoException();
        return true;
    }

    static class Proxy implements DatalogModule {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void logEvent(String eventName, Map<String, String> eventParams) throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, LOG_EVENT, d -> {
                d.writeString(eventName);
                d.writeMap(eventParams);
            });
        }
    }
}
