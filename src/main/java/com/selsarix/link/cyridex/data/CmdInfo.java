/*
 * Serializable command holder of a command string, content and an optional string map, turned into
 * text through JsonParser.
 */
package com.selsarix.link.cyridex.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import json.JsonParser;

public class CmdInfo implements Serializable {

    public String cmd;
    public String content;
    public Map<String, String> extra;

    public CmdInfo() {
    }

    public void putExtra(String key, String value){
        // extra stays null until the first putExtra call, so code reading the field directly must
        // handle null.
        if (extra == null) {
            extra = new HashMap<>();
        }
        extra.put(key, value);
    }

    public String toJson() {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.toJson(this);
    }
}
