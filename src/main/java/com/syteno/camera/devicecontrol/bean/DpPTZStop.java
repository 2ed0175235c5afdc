/*
 * Reports data point id "116" under the PTZ action, the same action as DpPTZControl ("119"). It
 * sets no sub action of its own, so the id distinguishes the two.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpPTZStop extends BaseDpOperator {

    public static final String ID = "116";

    public DpPTZStop(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.PTZ;
    }

}
