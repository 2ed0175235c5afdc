/*
 * Implements every ConnectionListener method with an empty body, so a subclass can override only
 * the events it needs, and an instance can be passed wherever a listener is required but the
 * events should be ignored.
 */
package device.callback;

import java.util.List;

import device.DeviceItem;

public class EmptyConnectionListener implements ConnectionListener{
    @Override
    public void onMessage(String message, int code) {

    }

    @Override
    public void onSizeChanged(int h, int w) {

    }

    @Override
    public void onStateChanged(int i, boolean flag) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onListLoaded(List<DeviceItem> arraylist) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onRectChanged(int i, int j, int k, int l) {

    }

    @Override
    public void onFlagChanged(int i, boolean flag) {

    }
}
