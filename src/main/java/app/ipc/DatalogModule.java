package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface of the event log module ("DatalogModule").
 */
public interface DatalogModule extends IInterface {
    void logEvent(String eventName, Map<String, String> eventParams) throws RemoteException;
}
