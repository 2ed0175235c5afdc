/*
 * Reports data point id "117" under SDCARD with sub action PROGRESS. It shares SDCARD with the
 * format ("111"), status ("110") and storage ("109") operators, and the sub action separates them.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpSDFormatStatus extends BaseDpOperator {

    public static final String ID = "117";

    public DpSDFormatStatus(DeviceBean deviceBean) {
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
        return DpNotifyModel.SUB_ACTION.PROGRESS;
    }
}
