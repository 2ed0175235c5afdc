/*
 * Reports data point id "110" under SDCARD with sub action SDCARD_STATUS. It shares SDCARD with
 * the format, progress and storage operators, and the sub action separates them.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpSDStatus extends BaseDpOperator {

    public static final String ID = "110";

    public DpSDStatus(DeviceBean deviceBean) {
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
        return DpNotifyModel.SUB_ACTION.SDCARD_STATUS;
    }
}
