/*
 * Reports data point id "153" with the ELECTRIC_LOCK notify action for a device. The device bean
 * goes straight to the superclass, and getDpId returns the fixed ID constant.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpWirelessBatterylock extends BaseDpOperator {

    public static final String ID = "153";

    public DpWirelessBatterylock(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.ELECTRIC_LOCK;
    }
}
