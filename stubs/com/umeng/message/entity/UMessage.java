// Stand-in for the Umeng push SDK's message entity (not served by any registry): the fields of a
// push message's JSON body.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;
    public String ticker;
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = new JSONObject();
        ticker = body.optString("ticker", null);
        title = body.optString("title", null);
        text = body.optString("text", null);
        custom = body.optString("custom", null);
    }

    public JSONObject getRaw() {
        return raw;
    }
}
