/*
 * Reports data point id "101" with the BASIC_INDICATOR notify action for a device. The device bean
 * goes straight to the superclass, and getDpId returns the fixed ID constant.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpBasicIndicator extends BaseDpOperator {

    public static final String ID = "101";

    public DpBasicIndicator(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.BASIC_INDICATOR;
    }
}
