package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SystemModuleStub extends Binder implements SystemModule {
    public static final String DESCRIPTOR = "app.ipc.SystemModule";
    static final int RESET_SYSTEM = IBinder.FIRST_CALL_TRANSACTION;
    static final int SET_SYSTEM_PARAMS = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int VIBRATE = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int PLAY_KEY_SOUND = IBinder.FIRST_CALL_TRANSACTION + 3;

    public SystemModuleStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static SystemModule asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof SystemModule) {
            return (SystemModule) iin;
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
        if (code == RESET_SYSTEM) {
            data.enforceInterface(DESCRIPTOR);
            resetSystem();
        } else if (code == SET_SYSTEM_PARAMS) {
            data.enforceInterface(DESCRIPTOR);
            int type = data.readInt();
            setSystemParams(type, data.readInt());
        } else if (code == VIBRATE) {
            data.enforceInterface(DESCRIPTOR);
            int ms = data.readInt();
            vibrate(ms, data.readInt());
        } else if (code == PLAY_KEY_SOUND) {
            data.enforceInterface(DESCRIPTOR);
            playKeySound();
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    static class Proxy implements SystemModule {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void resetSystem() throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, RESET_SYSTEM, null);
        }

        @Override
        public void setSystemParams(int type, int value) throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, SET_SYSTEM_PARAMS, d -> {
                d.writeInt(type);
                d.writeInt(value);
            });
        }

        @Override
        public void vibrate(int ms, int swing) throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, VIBRATE, d -> {
                d.writeInt(ms);
                d.writeInt(swing);
            });
        }

        @Override
        public void playKeySound() throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, PLAY_KEY_SOUND, null);
        }
    }
}
