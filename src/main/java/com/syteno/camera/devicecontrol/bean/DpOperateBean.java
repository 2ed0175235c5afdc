/*
 * Holds the state of one device data point and leaves building the JSON command to subclasses
 * through the two getDps methods. The four-argument constructor fills devId, dpId and curDpValue,
 * and takes type from the schema's type. Name, status and showType stay null until set, and max
 * and min stay 0.
 */
package com.syteno.camera.devicecontrol.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

public abstract class DpOperateBean {
    /**
     * Starts at -1 until setGroupId or a direct write replaces it.
     */
    public long groupId=-1;
    public String devId;
    public String dpId;
    public String type;
    public Object curDpValue;
    public String name;
    public String status;
    public String showType;

    /**
     * Public fields with getters only. Neither constructor assigns them, so they read 0 unless
     * written directly.
     */
    public int max;
    public int min;
    public DpOperateBean() {
    }

    public DpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        this.devId = devId;
        type = schemaBean.getSchemaType();
        this.dpId = dpId;
        this.curDpValue = curDpValue;
    }


    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Object getCurDpValue() {
        return curDpValue;
    }

    public void setCurDpValue(Object curDpValue) {
        this.curDpValue = curDpValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public String getDpId() {
        return dpId;
    }

    public String getName() {
        return name;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * In the shown subclasses, returns a JSON object keyed by dpId whose value comes from
     * curDpValue; the overload below uses the given value instead.
     */
    public abstract String getDps();

    public abstract String getDps(Object value);

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
