/*
 * Reports data point id "150" with the SDCARD_RECORD_SWITCH action, which is distinct from the
 * shared SDCARD action, so no sub action is overridden here.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpSDRecordSwitch extends BaseDpOperator {

    public static final String ID = "150";

    public DpSDRecordSwitch(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.SDCARD_RECORD_SWITCH;
    }
}
