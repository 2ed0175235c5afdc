/*
 * Reports data point id "108" with the IR_NIGHT_VISION_MODE notify action for a device. The device
 * bean goes straight to the superclass, and getDpId returns the fixed ID constant.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpBasicNightvision extends BaseDpOperator {

    public static final String ID = "108";

    public DpBasicNightvision(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.IR_NIGHT_VISION_MODE;
    }

}
