/*
 * Reports data point id "139" under SOUND_SENSITIVITY with the SWITCH sub action, passing the
 * device bean to the superclass.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpDecibelSwitch extends BaseDpOperator{
    /**
     * Same action as DpDecibelSensitivity, so this id together with the sub action below is what
     * identifies the switch data point.
     */
    public static final String ID = "139";

    public DpDecibelSwitch(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.SOUND_SENSITIVITY;
    }

    /**
     * Shares SOUND_SENSITIVITY with DpDecibelSensitivity ("140"); the SWITCH sub action is what
     * separates the two operators.
     */
    @Override
    public DpNotifyModel.SUB_ACTION getNotifySubAction() {
        return DpNotifyModel.SUB_ACTION.SWITCH;
    }
}
