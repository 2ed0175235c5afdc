/*
 * Reports data point id "140" under the SOUND_SENSITIVITY action. With no getNotifySubAction
 * override here, its sub action is whatever the superclass returns.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpDecibelSensitivity extends BaseDpOperator {

    /**
     * This key is returned by getDpId and must differ from DpDecibelSwitch's "139".
     */
    public static final String ID = "140";

    public DpDecibelSensitivity(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    /**
     * Shares SOUND_SENSITIVITY with DpDecibelSwitch ("139"), whose SWITCH sub action tells the two
     * apart.
     */
    @Override
    public DpNotifyModel.ACTION getNotifyAction() {
        return DpNotifyModel.ACTION.SOUND_SENSITIVITY;
    }

}
