/*
 * Reports data point id "109" under SDCARD with sub action REQUEST_STORAGE. It shares SDCARD with
 * the format, progress and status operators, and the sub action separates them.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpSDStorage extends BaseDpOperator {

    public static final String ID = "109";

    public DpSDStorage(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.SDCARD;
    }

    @Override
    public DpNotifyModel.SUB_ACTION getNotifySubAction() {
        return DpNotifyModel.SUB_ACTION.REQUEST_STORAGE;
    }

}
