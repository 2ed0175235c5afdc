/*
 * Reports data point id "119" under the PTZ action, which DpPTZStop ("116") shares. Its
 * getCurValue reads the raw value held by the inherited dpOperateBean field.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.BaseDpOperator;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

public class DpPTZControl extends BaseDpOperator {

    public static final String ID = "119";

    public DpPTZControl(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public Object getCurValue() {
        return dpOperateBean.getCurDpValue();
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
