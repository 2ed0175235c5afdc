package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the system settings module ("SystemModule").
 */
public interface SystemModule extends IInterface {
    void resetSystem() throws RemoteException;

    void setSystemParams(int type, int value) throws RemoteException;

    void vibrate(int ms, int swing) throws RemoteException;

    void playKeySound() throws RemoteException;
}
