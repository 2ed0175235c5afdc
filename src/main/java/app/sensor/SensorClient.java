/*
 * Keeps one controlling sensor tunnel open through ObrrSDKEasyApi to the current device and
 * reopens it after it closes or fails to open. getInstance builds the shared instance and
 * registers its two CyridexApi listeners. A connect result with code 0, or a client-id callback,
 * then calls openSensor. The deviceId field names the tunnel that every readiness check, close,
 * reconnect and send works on. Tunnel events arrive on sensorListener, which schedules delayed
 * close or reopen tasks on one Timer and starts or resets SensorDataDelaySubmit.
 */
package app.sensor;

import android.text.TextUtils;
import android.util.Log;

import app.device2.CyridexApi;
import app.websocket.ClientIDListener;
import app.websocket.ConnectionListener;

import com.selsarix.link.cyridex.data.CLMessage;
import com.selsarix.link.cyridex.data.device.CLDevice;
import com.selsarix.linksdk.LinkTaskWrapper;
import com.selsarix.obrr_sdk.easyapi.ObrrSDKEasyApi;
import com.selsarix.obrr_sdk.easyapi.models.UniqueSensorTunnel;
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;

import device2.DeviceRepo;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import json.JsonParser;

public class SensorClient {

    public static final String TAG = "SensorApi";

    public static volatile SensorClient instance = null;

    public static SensorClient getInstance() {
        if (instance == null) {
            synchronized (SensorClient.class) {
                if (instance == null) {
                    Log.d(TAG, "getInstance: init !!!");
                    instance = new SensorClient();
                    // Listeners are added only on the call that creates the instance, so each is
                    // registered with CyridexApi once.
                    CyridexApi.getInstance().addResultListener(instance.connectListener);
                    CyridexApi.getInstance().addClientIDListener(instance.readyCallback);
                }
            }
        }
        return instance;
    }

    public ObrrSDKEasyApi sdkApi;
    public Timer timer;
    /**
     * Null until openSensor finds a valid device or openDeviceSensor or setDeviceId assigns one;
     * closeSensorTunnel sets it back to null.
     */
    public String deviceId;
    /**
     * Static, so failures from every instance add to one count; successful sends do not lower it.
     */
    public static AtomicInteger failCount = new AtomicInteger(0);

    public final ClientIDListener readyCallback = (id) -> this.onReady(id);

    private void onReady(String params) {
        Log.d(TAG, "onReady: wait for connect onResult call back!");
        SensorClient.this.openSensor();
    }

    public SensorClient() {
        sdkApi = ObrrSDKEasyApi.getInstance();
        // Instance field initializers run before this body, so sensorListener is already built
        // when it is handed to the SDK here.
        sdkApi.setServerSensorListener(sensorListener);
        timer = new Timer();
    }

    public boolean isSensorReady() {
        if(deviceId != null){
          return   sdkApi.isSensorTunnelConnectReady(deviceId);
        }
        return false;
    }

    /**
     * Closes the tunnel named by the argument but clears deviceId whatever it held, so
     * reconnectIfNeeded stays idle until openSensor picks a device again.
     */
    public void closeSensorTunnel(String channelMarker) {
        sdkApi.closeSensor(channelMarker);
        deviceId = null;
    }

    public void openSensor() {
        Log.d(TAG, "openSensor: ");
        if (!CyridexApi.getInstance().isTunnelReady()) {
            Log.d(TAG, "openSensor: obrr not ready !!!");
            return;
        }
        CLDevice currentDevice = DeviceRepo.INSTANCE.getCurrentDevice();
        // An invalid device changes nothing. A valid one becomes the tracked device even when its
        // tunnel is already ready, in which case no open is attempted.
        if (currentDevice.getValid()) {
            deviceId = currentDevice.cid;
            if (!sdkApi.isSensorTunnelConnectReady(deviceId)) {
                openDeviceSensor(currentDevice.cid);
            }
        }
    }

    public final void openDeviceSensor(String marker) {
        // Returns early only when the same device is tracked and its tunnel is ready; any other
        // marker replaces deviceId before the open call.
        if (TextUtils.equals(deviceId, marker) && sdkApi.isSensorTunnelConnectReady(deviceId)) {
            Log.d(TAG, "openDeviceSensor: already opened!");
            return;
        }
        deviceId = marker;
        IObrrSDKEasy.ERtmTunnelState result = sdkApi.openSensorAsControlling(marker, sensorListener);
        Log.d(TAG, "openDeviceSensor: openSensorAsControlling = " + result);
        // The returned state is only logged, and nothing is retried here; reopening after a
        // failure happens only through the onClosed and onOpenFailed handlers.
        switch (result) {
            case TUNNEL_CONNECT_SUCCESS:
                Log.d(TAG, "openDeviceSensor: Sensor通道创建成功，等待onOpened回调");
                break;
            case TUNNEL_CONNECT_FAILED:
                //连接失败
                Log.d(TAG, "openDeviceSensor: Sensor通道创建失败");
                break;
            case TUNNEL_ALREADY_EXISTED:
                if (sdkApi.isSensorTunnelConnectReady(deviceId)) {
                    Log.d(TAG, "openDeviceSensor: Sensor通道创建成功 回调结果给UI");
                    Log.d(TAG, "openDeviceSensor: already opened!");
                }
                break;
        }
    }

    private void reconnectIfNeeded() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (!sdkApi.isSensorTunnelConnectReady(deviceId)) {
            // Reopens through openSensor, which rereads the current device from DeviceRepo rather
            // than reusing deviceId.
            openSensor();
        }
    }

    public final IObrrSDKEasy.IServerSensorConnectorListener sensorListener = new IObrrSDKEasy.IServerSensorConnectorListener() {
        // Runs 5000 ms after onPreClose. It closes the tunnel only if a device is still tracked
        // and its tunnel has not become ready again in the meantime.
        private void closeIfNotReady() {
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            if (sdkApi.isSensorTunnelConnectReady(deviceId)) {
                return;
            }
            sdkApi.closeSensor(deviceId);
        }

        @Override
        public void onOpenUnStable(UniqueSensorTunnel tunnel, boolean isShowAlert) {
            Log.d(TAG, "onOpenUnStable: ");
        }

        @Override
        public void onOpened(UniqueSensorTunnel tunnel, boolean isGetReady) {
            Log.d(TAG, "onOpened: ");
        }

        @Override
        public void onPreClose(UniqueSensorTunnel tunnel, boolean isShowAlert) {
            Log.d(TAG, "onPreClose: ");
            // The close check is delayed 5000 ms, while pending delayed submissions are reset at
            // once.
            timer.schedule(new LinkTaskWrapper(createCloseTask()).task(), 5000);
            SensorDataDelaySubmit.INSTANCE.reset();
        }

        public final Runnable createCloseTask() {
            return () -> closeIfNotReady();
        }

        @Override
        public void onReadyToSend(UniqueSensorTunnel tunnel, boolean isGetReady) {
            Log.d(TAG, "onReadyToSend: ");
            SensorDataDelaySubmit.INSTANCE.startSubmit();
        }

        @Override
        public void onClosed(UniqueSensorTunnel tunnel, boolean isByError, String s) {
            Log.d(TAG, "onClosed: ");
            // Reconnects 1000 ms after a close, but only while CyridexApi is ready; otherwise the
            // next code 0 result or client-id callback reopens via openSensor.
            if (CyridexApi.getInstance().isReady())
                timer.schedule(new LinkTaskWrapper(createReconnectTask()).task(), 1000);
        }

        private Runnable createReconnectTask() {
            return () -> reconnectIfNeeded();
        }

        @Override
        public void onOpenFailed(UniqueSensorTunnel tunnel, String s) {
            Log.d(TAG, "onOpenFailed: ");
            if (CyridexApi.getInstance().isReady())
                timer.schedule(new LinkTaskWrapper(createReconnectTask()).task(), 3000);
        }

        @Override
        public void onOpenLinkChanged(UniqueSensorTunnel tunnel, boolean relay2P2P) {
            Log.d(TAG, "onOpenLinkChanged: ");
        }

        @Override
        public void onSensorContentReceived(UniqueSensorTunnel tunnel, boolean unused, String messageId, String messageType, String content) {
            Log.d(TAG, "onSensorContentReceived: ");
        }
    };

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final ConnectionListener connectListener = new ConnectionListener() {

        @Override
        public void onResult(int code, String message, String id) {
            Log.d(TAG, "onResult: code = " + code + " message = " + message);
            // Only code 0 counts as a successful connection; other codes are just logged.
            if (code == 0) {
                SensorClient.this.openSensor();
            }
        }

        @Override
        public void onDisconnect(String id) {
            Log.d(TAG, "onDisconnect: ");
            // The id from CyridexApi names the tunnel to close, and deviceId is cleared, which
            // also stops the timed reconnects.
            SensorClient.this.closeSensorTunnel(id);
        }

        @Override
        public void onUnStable(String id) {
            Log.d(TAG, "onUnStable: ");
        }
    };

    /**
     * Serializes the message to JSON and sends it over the tracked tunnel with a fixed sender
     * label. Each send's outcome is reported to SensorDataDelaySubmit by message id, with the
     * second argument true on failure.
     */
    public void sendContent(CLMessage message, IObrrSDKEasy.ISendContentResult result) {
        String content = new JsonParser().toJson(message);
        String msgId = sdkApi.sendSensorContent(new IObrrSDKEasy.ISendContentResult() {
            @Override
            public void onResult(boolean success, String messageId, String info) {
                SensorDataDelaySubmit.INSTANCE.finishMsg(messageId, !success);
                if (!success) {
                    failCount.incrementAndGet();
                    // Counts failures since the last reset. The 11th failure logs once and sets
                    // the count back to 0, so the log repeats every 11 failures.
                    if (failCount.get() > 10) {
                        failCount.set(0);
                        Log.d(TAG, "onResult: 失败超过10次");
                    }
                }
            }
        }, deviceId, "Cyridex-Android", content);
        SensorDataDelaySubmit.INSTANCE.startMsg(msgId);
    }
}
