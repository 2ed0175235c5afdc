package com.syteno.camera.devicecontrol.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The property of an enum schema: {"range": [...]}.
 */
public class EnumSchemaExBean {
    private List<Object> range = new ArrayList<>();

    public List<Object> getRange() {
        return range;
    }

    public void setRange(List<Object> range) {
        this.range = range;
    }
}
