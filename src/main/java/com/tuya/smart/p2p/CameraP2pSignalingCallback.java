/*
 * Receives a signaling string from the listener that init registers on the camera, hands it to the
 * native P2P SDK, and records its arrival in the IPC extra-data log under an MQTT receive key.
 */
package com.tuya.smart.p2p;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.utils.StateServiceUtil;
import com.tuya.smart.p2p.p2psdk.TuyaP2PSDK;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

import java.util.HashMap;
import java.util.Map;

public final class CameraP2pSignalingCallback implements ITuyaGetBeanCallback {
    @Override
    public void onResult(Object result) {
        String data = (String) result;
        L.i("IPC_Mqttsend302MessageThroughMqtt", "onResult: " + data);
        // An empty or null string is passed with length 0, so length() is never called on null; a
        // non-String result fails the cast with ClassCastException.
        TuyaP2PSDK.setSignaling(data, TextUtils.isEmpty(data) ? 0 : data.length());
        Map<String, Object> logs = new HashMap<>();
        logs.put("p2p_3.0_mqtt_msg_recv", "ok");
        logs.put("signal", data);
        StateServiceUtil.sendIPCExtraDataLog(logs);
    }
}
