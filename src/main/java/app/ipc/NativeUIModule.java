package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.callback.ISimpleCallback;

/**
 * Binder interface of the native UI (floating window) module ("NativeUIModule").
 */
public interface NativeUIModule extends IInterface {
    void initialize() throws RemoteException;

    void setFullScreen(boolean visible) throws RemoteException;

    void openView(long windowId, String title, String content, ISimpleCallback callback) throws RemoteException;

    void startScreenShot() throws RemoteException;
}
