package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.link.miniprogram.service.data.UserInfo;

import user.UserManager;

public abstract class AccountModuleStub extends Binder implements AccountModule {
    public static final String DESCRIPTOR = "app.ipc.AccountModule";
    static final int START_LOGIN = IBinder.FIRST_CALL_TRANSACTION;
    static final int IS_ACCOUNT_READY = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int IS_LOGIN = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int GET_USER_INFO = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int IS_AGREE_PRIVACY = IBinder.FIRST_CALL_TRANSACTION + 4;

    public AccountModuleStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The local stub when in this process, else a proxy; null for a null binder. */
    public static AccountModule asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof AccountModule) {
            return (AccountModule) iin;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Answered in the app process, where the privacy choice is stored. */
    @Override
    public boolean isAgreePrivacy() {
        return UserManager.getInstance().isAgreePrivacy();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < START_LOGIN || code > IS_AGREE_PRIVACY) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case START_LOGIN:
                startLogin();
                reply.writeNoException();
                break;
            case IS_ACCOUNT_READY:
                boolean ready = isAccountReady();
                reply.writeNoException();
                reply.writeInt(ready ? 1 : 0);
                break;
            case IS_LOGIN:
                boolean login = isLogin();
                reply.writeNoException();
                reply.writeInt(login ? 1 : 0);
                break;
            case IS_AGREE_PRIVACY:
                boolean agreed = isAgreePrivacy();
                reply.writeNoException();
                reply.writeInt(agreed ? 1 : 0);
                break;
            default:
                UserInfo info = getUserInfo();
                reply.writeNoException();
                reply.writeParcelable(info, 0);
                break;
        }
        return true;
    }

    static class Proxy implements AccountModule {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void startLogin() throws RemoteException {
            ModuleBinder.call(remote, DESCRIPTOR, START_LOGIN, null);
        }

        @Override
        public boolean isAccountReady() throws RemoteException {
            return ModuleBinder.call(remote, DESCRIPTOR, IS_ACCOUNT_READY, null, r -> r.readInt() != 0);
        }

        @Override
        public boolean isLogin() throws RemoteException {
            return ModuleBinder.call(remote, DESCRIPTOR, IS_LOGIN, null, r -> r.readInt() != 0);
        }

        @Override
        public UserInfo getUserInfo() throws RemoteException {
            return ModuleBinder.call(remote, DESCRIPTOR, GET_USER_INFO, null,
                    r -> r.readParcelable(UserInfo.class.getClassLoader()));
        }

        @Override
        public boolean isAgreePrivacy() throws RemoteException {
            return ModuleBinder.call(remote, DESCRIPTOR, IS_AGREE_PRIVACY, null, r -> r.readInt() != 0);
        }
    }
}
