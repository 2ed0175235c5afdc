/*
 * Serializable message carrying target and source IDs, text content and a string-keyed extra map;
 * toString returns JsonParser output for the whole object rather than a hand-built summary.
 */
package com.selsarix.link.cyridex.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import json.JsonParser;

public class CLMessage implements Serializable {
    public String id;                 //消息编号
    public String appTargetID;
    public String appSourceID;
    public String content;
    public boolean replay;
    public Map<String, String> extra;

    /**
     * Convenience form that draws a fresh random UUID string as the id.
     */
    public CLMessage(String appTargetID, String appSourceID, String content) {
        this(UUID.randomUUID().toString(), appTargetID, appSourceID, content);
    }

    public CLMessage(String id, String appTargetID, String appSourceID, String content) {
        this.replay = false;
        this.id = id;
        this.appTargetID = appTargetID;
        this.appSourceID = appSourceID;
        this.content = content;
        this.extra = new HashMap<>();
    }

    public final void putExtra(String key, String value){
        // Locks on the map itself, so concurrent putExtra calls on one message do not interleave.
        synchronized (extra){
            extra.put(key, value);
        }
    }

    @Override
    public String toString() {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.toJson(this);
    }

}
