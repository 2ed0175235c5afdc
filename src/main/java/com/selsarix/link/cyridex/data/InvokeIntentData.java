/*
 * Serializable bag of string fields, turned into text by passing the whole object to
 * JsonParser.toJson.
 */
package com.selsarix.link.cyridex.data;

import java.io.Serializable;

import json.JsonParser;

public class InvokeIntentData implements Serializable {

    public String packagename;
    public String bywhat;
    public String dowhat;
    public String byvalue;
    public String params;
    public String data;

    public String toJson() {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.toJson(this);
    }
}
