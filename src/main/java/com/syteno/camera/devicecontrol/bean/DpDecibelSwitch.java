package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpDecibelSwitch extends BaseDpOperator{
    public static final String ID = "139";

    public DpDecibelSwitch(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    /**
     * Same action as DpDecibelSensitivity ("140"), with no sub action override to tell the two
     * apart.
     */
    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.SOUND_SENSITIVITY;
    }
}
