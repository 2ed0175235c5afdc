/*
 * Describes the input operations a client offers: reporting tilt and sensor readings, connecting
 * to a device by IP and disconnecting, taking a connection and ready callbacks, forwarding touch
 * and motion events with extras or a raw flag, setting scale, and sending a plain command string.
 */
package app.client.input;

import android.hardware.SensorEvent;
import android.view.MotionEvent;
import android.view.View;

import connection.Connection;
import device.DeviceInfo;

import java.util.Map;

public interface InputClientCallback {
    void onTiltState(boolean isTilt, boolean isStandUp);

    void onTiltY(float y);

    void onSensorEvent(SensorEvent event,View anchorView, int mode);

    void connect(String ip, DeviceInfo deviceInfo);

    void disconnect();

    void setConnection(Connection connection);

    void onTouchEvent(MotionEvent event, View anchorView);

    void addReadyCallback(ReadyCallback callback);

    void onMotionEvent(MotionEvent event, View anchorView, boolean raw);

    void onMotionEventWithExtras(MotionEvent event, View anchorView, Map<String, String> extraInfo);

    boolean isConnected();

    void setScale(float scaleX, float scaleY);

    void send(String cmd);
}
