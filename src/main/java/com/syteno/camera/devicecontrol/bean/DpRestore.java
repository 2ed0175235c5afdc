/*
 * Reports data point id "231" under the RESTORE action with the SWITCH sub action. The device bean
 * goes straight to the superclass, and getDpId returns the fixed ID constant.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpRestore extends BaseDpOperator {

    public static final String ID = "231";

    public DpRestore(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.RESTORE;
    }

    @Override
    public DpNotifyModel.SUB_ACTION getNotifySubAction() {
        return DpNotifyModel.SUB_ACTION.SWITCH;
    }
}
