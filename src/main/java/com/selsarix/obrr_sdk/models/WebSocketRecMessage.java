/*
 * Message received over the web socket, bound by fastjson into id, event, target ID and data
 * fields.
 */
package com.selsarix.obrr_sdk.models;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class WebSocketRecMessage {
    public String id;
    public String event;
    public String target_id;
    public String data;

    public static WebSocketRecMessage fromJsonString(String rtm_peer_str){
        WebSocketRecMessage message = JSON.parseObject(rtm_peer_str, WebSocketRecMessage.class);
        // A null parse result is logged under the obrr_sdk tag and still returned, so callers must
        // check for null.
        if(message == null){
            Log.e("obrr_sdk","WebSocketRecMessage received json parse failure,json string =  "+rtm_peer_str);
        }
        return message;
    }

}
