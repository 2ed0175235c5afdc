package com.syteno.camera.devicecontrol.api;

import com.syteno.camera.devicecontrol.model.DpNotifyModel;

/**
 * Result of one data-point write: the value the device reported, or the error.
 */
public interface ITuyaCameraDeviceControlCallback<T> {
    void onSuccess(String devId, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, T result);

    void onFailure(String devId, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, String errorCode,
                   String errorMsg);
}
