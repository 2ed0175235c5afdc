// Stand-in for the Tuya IPC camera SDK (vendor SDK, served by no registry): called members only.
package com.tuya.smart.camera.ipccamerasdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/** A month's reply of the camera: {"DataDays": ["dd", ...]}, the days holding SD-card records. */
public class MonthDays {
    private List<String> dataDays = new ArrayList<>();

    @JSONField(name = "DataDays")
    public List<String> getDataDays() {
        return dataDays;
    }

    @JSONField(name = "DataDays")
    public void setDataDays(List<String> dataDays) {
        this.dataDays = dataDays;
    }
}
