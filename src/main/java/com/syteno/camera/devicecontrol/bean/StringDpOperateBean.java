package com.syteno.camera.devicecontrol.bean;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;

/**
 * A string dp: the value is sent as given.
 */
public class StringDpOperateBean extends DpOperateBean {

    public StringDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
    }

    @Override
    public String getDps() {
        return getDps(curDpValue);
    }

    @Override
    public String getDps(Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dpId, value);
        return jsonObject.toJSONString();
    }
}
