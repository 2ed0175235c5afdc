package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.callback.ISimpleCallback;

public abstract class NativeUIModuleStub extends Binder implements NativeUIModule {
    public static final String DESCRIPTOR = "app.ipc.NativeUIModule";
    static final int INITIALIZE = IBinder.FIRST_CALL_TRANSACTION;
    static final int SET_FULL_SCREEN = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int OPEN_VIEW = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int START_SCREEN_SHOT = IBinder.FIRST_CALL_TRANSACTION + 3;

    public NativeUIModuleStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static NativeUIModule asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof NativeUIModule) {
            return (NativeUIModule) iin;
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
        if (code < INITIALIZE || code > START_SCREEN_SHOT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == INITIALIZE) {
            initialize();
        } else if (code == SET_FULL_SCREEN) {
            setFullScreen(data.readInt() != 0);
        } else if (code == START_SCREEN_SHOT) {
            startScreenShot();
        } else {
            long windowId = data.readLong();
            String title = data.readString();
            String content = data.readString();
            openView(windowId, title, content,
                    ISimpleCallback.SimpleCallbackStub.asInterface(data.readStrongBinder()));
        }
        reply.writeNoException();
        return true;
    }

    static class Proxy implements NativeUIModule {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void initialize() throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, INITIALIZE, null);
        }

        @Override
        public void setFullScreen(boolean visible) throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, SET_FULL_SCREEN, d -> d.writeInt(visible ? 1 : 0));
        }

        @Override
        public void openView(long windowId, String title, String content, ISimpleCallback callback)
                throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, OPEN_VIEW, d -> {
                d.writeLong(windowId);
                d.writeString(title);
                d.writeString(content);
                d.writeStrongBinder(callback == null ? null : callback.asBinder());
            });
        }

        @Override
        public void startScreenShot() throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, START_SCREEN_SHOT, null);
        }
    }
}
