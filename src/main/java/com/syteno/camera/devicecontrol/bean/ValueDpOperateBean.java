package com.syteno.camera.devicecontrol.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;

/**
 * A numeric dp; its range comes from the schema property {"min":..,"max":..}.
 */
public class ValueDpOperateBean extends DpOperateBean {

    public ValueDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
        JSONObject property = JSON.parseObject(schemaBean.getProperty());
        if (property != null) {
            min = property.getIntValue("min");
            max = property.getIntValue("max");
        }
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
