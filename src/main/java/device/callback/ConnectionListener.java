/*
 * Callback contract through which a connection reports its lifecycle, progress, errors, messages,
 * geometry changes and a loaded device list; a concrete implementer must define all of these
 * methods.
 */
package device.callback;

import java.util.List;

import device.DeviceItem;

public interface ConnectionListener {

    void onMessage(String message, int code);

    void onSizeChanged(int h, int w);

    void onStateChanged(int i, boolean flag);

    void onDisconnected();

    void onProgress(int i);

    void onListLoaded(List<DeviceItem> arraylist);

    void onConnected();

    void onError(int i);

    void onRectChanged(int i, int j, int k, int l);

    void onFlagChanged(int i, boolean flag);
}
