/*
 * Builds the JSON command payload for one data point as an object with the single key dpId. The
 * no-argument form sends the stored curDpValue unchanged, not inverted.
 */
package com.syteno.camera.devicecontrol.bean;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;

public class BoolDpOperateBean extends DpOperateBean {

    public BoolDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
    }

    @Override
    public String getDps() {
        JSONObject jsonObject = new JSONObject();
        // With dpId "101" and curDpValue true, this yields {"101":true}.
        jsonObject.put(dpId, curDpValue);
        return jsonObject.toJSONString();
    }

    @Override
    public String getDps(Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dpId, value);
        return jsonObject.toJSONString();
    }

}
