// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.sdk.api;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.Map;

/** One device of the account; it answers only while it is bound and on line. */
public class ITuyaDevice {
    private final String devId;
    private IDevListener listener;

    public ITuyaDevice(String devId) {
        this.devId = devId;
    }

    public void publishDps(String dps, IResultCallback callback) {
        DeviceBean bean = StandInCloud.device(devId);
        if (bean == null) {
            callback.onError("11001", "device not found");
            return;
        }
        if (!Boolean.TRUE.equals(bean.getIsOnline())) {
            callback.onError("11002", "device offline");
            return;
        }
        Map<String, Object> map;
        try {
            map = JSON.parseObject(dps);
        } catch (RuntimeException e) {
            callback.onError("11003", "dps format error");
            return;
        }
        callback.onSuccess();
        StandInCloud.publish(devId, map);
    }

    /** Asks the device to report one data point again. */
    public void getDp(String dpId, IResultCallback callback) {
        DeviceBean bean = StandInCloud.device(devId);
        if (bean == null || !bean.getDps().containsKey(dpId)) {
            callback.onError("11001", "dp not found");
            return;
        }
        callback.onSuccess();
        StandInCloud.publish(devId, Collections.singletonMap(dpId, bean.getDps().get(dpId)));
    }

    public void registerDevListener(IDevListener listener) {
        unRegisterDevListener();
        this.listener = listener;
        if (listener != null) StandInCloud.devListeners(devId).add(listener);
    }

    public void unRegisterDevListener() {
        if (listener != null) StandInCloud.devListeners(devId).remove(listener);
        listener = null;
    }

    public void requestWifiSignal(WifiSignalListener listener) {
        DeviceBean bean = StandInCloud.device(devId);
        Object signal = bean == null ? null : bean.getDps().get("signal");
        if (bean == null || !Boolean.TRUE.equals(bean.getIsOnline())) listener.onError("11002", "device offline");
        else listener.onSignalValueFind(signal == null ? "0" : String.valueOf(signal));
    }

    public void renameDevice(String name, IResultCallback callback) {
        DeviceBean bean = StandInCloud.device(devId);
        if (bean == null) {
            callback.onError("11001", "device not found");
            return;
        }
        bean.setName(name);
        callback.onSuccess();
    }

    public void removeDevice(IResultCallback callback) {
        if (StandInCloud.device(devId) == null) {
            callback.onError("11001", "device not found");
            return;
        }
        StandInCloud.removeDevice(devId);
        callback.onSuccess();
    }

    public void onDestroy() {
        unRegisterDevListener();
    }
}
