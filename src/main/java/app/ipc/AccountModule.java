package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.link.miniprogram.service.data.UserInfo;

/**
 * Binder interface of the account module that ModuleRegistry hands out as "AccountModule".
 */
public interface AccountModule extends IInterface {
    void startLogin() throws RemoteException;

    boolean isAccountReady() throws RemoteException;

    boolean isLogin() throws RemoteException;

    UserInfo getUserInfo() throws RemoteException;

    boolean isAgreePrivacy() throws RemoteException;
}
