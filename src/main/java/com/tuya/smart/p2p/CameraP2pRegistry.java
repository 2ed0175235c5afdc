/*
 * Shared process-wide P2P state: a camera instance fetched once from the home proxy when the class
 * loads, a flag telling whether the retained-channel listener is registered, and that listener,
 * which logs each message's protocol and forwards its data id to TuyaP2PSDK.setRemoteOnline.
 */
package com.tuya.smart.p2p;

import com.tuya.smart.android.camera.api.ITuyaHomeCamera;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.p2p.p2psdk.TuyaP2PSDK;

public final class CameraP2pRegistry {
    public static ITuyaHomeCamera cameraInstance = TuyaIPCSdk.getHomeProxy().getCameraInstance();
    public static volatile boolean mqttListenerRegistered = false;
    public static final ITuyaMqttRetainChannelListener mqttRetainListener = new ITuyaMqttRetainChannelListener() {
        @Override
        public void onMessageReceived(MqttMessageBean bean) {
            L.i("IPC_Mqtt", "mq Protocol --- " + bean.getProtocol());
            // Only these two protocol values reach the SDK; any other message is just logged.
            if (bean.getProtocol() == 1 || bean.getProtocol() == 303) {
                TuyaP2PSDK.setRemoteOnline(bean.getDataId());
            }
        }
    };
}
