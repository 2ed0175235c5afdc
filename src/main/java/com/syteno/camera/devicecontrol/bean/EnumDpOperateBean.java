/*
 * Models an enum-typed data point whose allowed values come from the schema's JSON property. It
 * builds commands that either step to the next allowed value or send a chosen one. The
 * constructors never fill displayNameList, so it stays null until setDisplayNameList is called.
 */
package com.syteno.camera.devicecontrol.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;

public class EnumDpOperateBean extends DpOperateBean {

    public ArrayList<Object> rangList;
    public ArrayList<String> displayNameList;

    public EnumDpOperateBean() {
    }

    public EnumDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
        // Parses the schema property into EnumSchemaExBean and copies its range into a fresh list,
        // so later edits to rangList do not touch the parsed bean's list.
        EnumSchemaExBean enumSchemaExBean =
                JSON.parseObject(schemaBean.getProperty(), EnumSchemaExBean.class);
        rangList = new ArrayList<>();
        rangList.addAll(enumSchemaExBean.getRange());
    }


    @Override
    public String getDps() {
        // cycle to the next value in the range, wrapping around at the end
        int currentIndex = rangList.indexOf(curDpValue);
        // indexOf matches by equals, so a curDpValue that is not in the range gives -1 and then 0,
        // the first value. With range [0,1,2] and current value 2, the index becomes 3 and wraps
        // to 0. The range must be non-empty for the get below to succeed.
        currentIndex++;
        if (currentIndex >= rangList.size()) {
            currentIndex = 0;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dpId, rangList.get(currentIndex));
        return jsonObject.toString();
    }

    @Override
    public String getDps(Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dpId, value);
        return jsonObject.toString();
    }

    public ArrayList<String> getDisplayNameList() {
        return displayNameList;
    }

    public ArrayList<Object> getRangList() {
        return rangList;
    }

    public void setDisplayNameList(ArrayList<String> displayNameList) {
        this.displayNameList = displayNameList;
    }

    public void setRangList(ArrayList<Object> rangList) {
        this.rangList = rangList;
    }
}
