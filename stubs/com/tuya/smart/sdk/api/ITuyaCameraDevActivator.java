// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;

/**
 * Pairs a camera by QR code: the code carries the Wi-Fi and the token; when a camera that read it
 * joins the cloud under that token ({@link StandInCloud#bindDevice}), the listener hears of it.
 */
public class ITuyaCameraDevActivator {
    private final TuyaCameraActivatorBuilder builder;

    public ITuyaCameraDevActivator(TuyaCameraActivatorBuilder builder) {
        this.builder = builder;
    }

    public void createQRCode() {
        JSONObject code = new JSONObject();
        code.put("s", builder.getSsid());
        code.put("p", builder.getPassword());
        code.put("t", builder.getToken());
        builder.getListener().onQRCodeSuccess(code.toJSONString());
    }

    public void start() {
        StandInCloud.onBind(builder.getToken(), builder.getListener()::onActiveSuccess);
    }

    public void stop() {
        StandInCloud.onBind(builder.getToken(), null);
    }

    public void onDestroy() {
        stop();
    }
}
