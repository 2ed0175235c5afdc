package com.syteno.camera.devicecontrol;

import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;

/**
 * One data point of the camera: its support, current value and the dps that set it.
 */
public interface IDpOperator {
    boolean isSupport();

    String getID();

    String getDevId();

    void setControlCallback(ITuyaCameraDeviceControlCallback callback);

    void notifyFail(String code, String error);

    void notifySuccess();

    void updateCurValue(Object value);

    String generateDps(Object operateValue);

    int getMin();

    int getMax();

    Object getCurValue();
}
