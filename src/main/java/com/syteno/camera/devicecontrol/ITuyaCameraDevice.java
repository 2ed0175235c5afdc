package com.syteno.camera.devicecontrol;

import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.bean.OperatorMsgBean;
import com.tuya.smart.sdk.api.IDevListener;

/**
 * A camera's data points, read from the device bean and written through publishDps.
 */
public interface ITuyaCameraDevice {
    void onDestroy();

    void publishCameraDps(String dpId, Object value, OperatorMsgBean operatorMsgBean);

    void publishCameraDps(String dpId, Object value);

    boolean queryBooleanCameraDps(String dpId);

    int queryIntegerCurrentCameraDps(String dpId);

    String queryStringCurrentCameraDps(String dpId);

    Object queryObjectCameraDps(String dpId);

    boolean isSupportCameraDps(String dpId);

    void wirelessWake(String content, String devId);

    void registorTuyaCameraDeviceControlCallback(String id, ITuyaCameraDeviceControlCallback callback);

    void unRegistorTuyaCameraDeviceControlCallback(String id);

    void setRegisterDevListener(IDevListener devListener);
}
