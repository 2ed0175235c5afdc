/*
 * Wraps one data point of a device, whose id the subclass supplies through getDpId, in a typed
 * operate bean chosen from the device schema. Value reads, range queries and command building are
 * all delegated to that bean. If the device, its schema entry or its current value is missing, the
 * bean stays null and every delegating method falls back to a default: empty string, -1, null or
 * no-op. Subclasses also supply the notify action, and results reach the registered callback
 * through notifySuccess and notifyFail.
 */
package com.syteno.camera.devicecontrol;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.bean.BoolDpOperateBean;
import com.syteno.camera.devicecontrol.bean.DpOperateBean;
import com.syteno.camera.devicecontrol.bean.EnumDpOperateBean;
import com.syteno.camera.devicecontrol.bean.RawDpOperateBean;
import com.syteno.camera.devicecontrol.bean.StringDpOperateBean;
import com.syteno.camera.devicecontrol.bean.ValueDpOperateBean;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

import java.util.Map;

/**
 * 抽象操作基类
 */
public abstract class BaseDpOperator implements IDpOperator {

    private String mDevId;

    /**
     * Null when the operator is unsupported or when the schema type matches no branch in init.
     */
    public DpOperateBean dpOperateBean;

    /**
     * Cleared only by the constructor, so isSupport can be true while dpOperateBean is null if the
     * schema type is not handled.
     */
    private boolean mIsSupport = true;
    private ITuyaCameraDeviceControlCallback mCallback;

    public BaseDpOperator(DeviceBean deviceBean) {
        if (deviceBean == null) {
            mIsSupport = false;
            return;
        }
        this.mDevId = deviceBean.getDevId();
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        Map<String, Object> dao = deviceBean.getDps();

        String devId = deviceBean.getDevId();
        // getDpId runs inside the superclass constructor, before subclass fields are assigned, so
        // it must return a value that does not depend on subclass instance state.
        SchemaBean schemaBean = schemaMap.get(getDpId());
        Object curDpValue = dao.get(getDpId());

        if (schemaBean != null && curDpValue != null) {
            this.mDevId = devId;
            init(devId, schemaBean, curDpValue);
        } else {
            mIsSupport = false;
        }
    }

    private void init(String devId, SchemaBean schemaBean, Object curDpValue) {
        String dpId = String.valueOf(getDpId());
        // "raw" is tested through getType before the switch on getSchemaType, so a raw point never
        // reaches the switch.
        if (schemaBean != null && "raw".equals(schemaBean.getType())) {
            dpOperateBean = new RawDpOperateBean(devId, dpId, curDpValue, schemaBean);
            return;
        }

        if (schemaBean == null) {
            return;
        }

        // Any schema type other than these four leaves dpOperateBean null.
        switch (schemaBean.getSchemaType()) {
            case "value":
                dpOperateBean = new ValueDpOperateBean(devId, dpId, curDpValue, schemaBean);
                break;
            case "enum":
                dpOperateBean = new EnumDpOperateBean(devId, dpId, curDpValue, schemaBean);
                break;
            case "string":
                dpOperateBean = new StringDpOperateBean(devId, dpId, curDpValue, schemaBean);
                break;
            case "bool":
                dpOperateBean = new BoolDpOperateBean(devId, dpId, curDpValue, schemaBean);
                break;
        }
    }

    public abstract String getDpId();

    @Override
    public boolean isSupport() {
        return mIsSupport;
    }

    @Override
    public String getID() {
        return getDpId();
    }

    @Override
    public void setControlCallback(ITuyaCameraDeviceControlCallback callback) {
        mCallback = callback;
    }

    /**
     * 通知失败
     */
    @Override
    public void notifyFail(String code, String error) {
        if (mCallback != null) {
            mCallback.onFailure(getDevId(), getNotifyAction(), getNotifySubAction(), code, error);
        }
    }

    /**
     * 通知事件
     */
    @Override
    public void notifySuccess() {
        if (mCallback != null) {
            // Reports the bean's stored value, so updateCurValue must run before this call for the
            // callback to see a freshly reported value.
            mCallback.onSuccess(getDevId(), getNotifyAction(), getNotifySubAction(), getCurValue());
        }
    }


    /**
     * Default sub action; subclasses override it when a point reports something other than a
     * status set.
     */
    public DpNotifyModel.SUB_ACTION getNotifySubAction() {
        return DpNotifyModel.SUB_ACTION.SET_STATUS;
    }

    public abstract DpNotifyModel.ACTION getNotifyAction();

    @Override
    public void updateCurValue(Object value) {
        if (dpOperateBean == null) {
            return;
        }
        dpOperateBean.setCurDpValue(value);
    }

    @Override
    public String getDevId() {
        return mDevId;
    }

    @Override
    public String generateDps(Object operateValue) {
        if (dpOperateBean == null) {
            // An empty result makes the controller's publishDpValue return without sending
            // anything.
            return "";
        }
        return dpOperateBean.getDps(operateValue);
    }

    @Override
    public int getMin() {
        if (dpOperateBean == null) {
            // -1 marks "no range known", and getMax uses the same value.
            return -1;
        }
        return dpOperateBean.getMin();
    }

    @Override
    public int getMax() {
        if (dpOperateBean == null) {
            return -1;
        }
        return dpOperateBean.getMax();
    }

    @Override
    public Object getCurValue() {
        if (dpOperateBean == null) {
            return null;
        }
        return dpOperateBean.getCurDpValue();
    }
}
