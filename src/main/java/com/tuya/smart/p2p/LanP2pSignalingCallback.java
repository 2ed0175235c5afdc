/*
 * Handles signaling strings from the hardware P2P302 listener the same way as the MQTT callback:
 * it passes them to the native SDK and logs receipt, but under a LAN-mode key.
 */
package com.tuya.smart.p2p;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.utils.StateServiceUtil;
import com.tuya.smart.p2p.p2psdk.TuyaP2PSDK;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

import java.util.HashMap;
import java.util.Map;

public final class LanP2pSignalingCallback implements ITuyaGetBeanCallback {
    @Override
    public void onResult(Object result) {
        String data = (String) result;
        L.i("IPC_Mqttsend302MessageThroughMqtt", "by lan onResult: " + data);
        // The length argument is 0 for null or empty data, which avoids calling length() on null.
        TuyaP2PSDK.setSignaling(data, TextUtils.isEmpty(data) ? 0 : data.length());
        Map<String, Object> logs = new HashMap<>();
        logs.put("p2p_3_0_lan_mode_msg_recv", "ok");
        logs.put("signal", data);
        StateServiceUtil.sendIPCExtraDataLog(logs);
    }
}
