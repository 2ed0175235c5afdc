/*
 * Reports data point id "106" under MOTION_MONITOR with sub action SENSITIVITY. DpMotionSwitch
 * ("134") shares MOTION_MONITOR and is told apart from this operator only by its SWITCH sub
 * action.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpMotionSensitivity extends BaseDpOperator {

    public static final String ID = "106";

    public DpMotionSensitivity(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.MOTION_MONITOR;
    }

    @Override
    public DpNotifyModel.SUB_ACTION getNotifySubAction() {
        return DpNotifyModel.SUB_ACTION.SENSITIVITY;
    }

}
