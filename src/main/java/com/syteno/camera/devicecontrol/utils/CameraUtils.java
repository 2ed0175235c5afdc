package com.syteno.camera.devicecontrol.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class CameraUtils {
    private CameraUtils() {
    }

    /** The dps JSON of an update as a map; empty for text that is no JSON object. */
    public static Map<String, Object> toMap(String dps) {
        try {
            JSONObject object = JSON.parseObject(dps);
            return object == null ? new HashMap<>() : object;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }
}
