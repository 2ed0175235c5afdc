/*
 * Immutable options holding device and user identity plus a turn URI, user name, password and TTL.
 * A Builder takes every string up front and the TTL as an optional step. toJsonString then writes
 * the result as a flat JSON object whose keys match the field names.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class RtmTurnOptions {
    private final String device_package;
    private final String device_id;
    private final String user_id;
    private final String client_id;
    private final String turn_uri;
    private final String turn_usr;
    private final String turn_pwd;
    private final long turn_ttl;

    public static class Builder{
        private final String device_package;
        private final String device_id;
        private final String user_id;
        private final String client_id;
        private final String turn_uri;
        private final String turn_usr;
        private final String turn_pwd;
        /**
         * Not final, and stays 0 when turn_ttl(long) is never called.
         */
        private long turn_ttl;

        public Builder(String device_package,
                       String device_id,
                       String user_id,
                       String client_id,
                       String turn_uri,
                       String turn_usr,
                       String turn_pwd) {
            this.device_package = device_package;
            this.device_id = device_id;
            this.user_id = user_id;
            this.client_id = client_id;
            this.turn_uri = turn_uri;
            this.turn_usr = turn_usr;
            this.turn_pwd = turn_pwd;
        }

        /**
         * Returns the same builder, so the call can be chained before build().
         */
        public Builder turn_ttl(long turn_ttl){
            this.turn_ttl = turn_ttl;
            return this;
        }
        /**
         * Copies the builder's fields into a new instance, so each call to build gives a separate
         * object.
         */
        public RtmTurnOptions build(){
            return  new RtmTurnOptions(this);
        }
    }
    public static String toJsonString(RtmTurnOptions options){
        String rlt = null;
        HashMap hashMap = new HashMap<>();
        // Null strings are left out of the JSON rather than written as null, e.g. a builder given
        // a null turn_usr yields no turn_usr key.
        if(options.device_package!=null) hashMap.put("device_package",options.device_package);
        if(options.device_id!=null) hashMap.put("device_id",options.device_id);
        if(options.user_id!=null) hashMap.put("user_id",options.user_id);
        if(options.client_id!=null) hashMap.put("client_id",options.client_id);
        if(options.turn_uri!=null) hashMap.put("turn_uri",options.turn_uri);
        if(options.turn_usr!=null) hashMap.put("turn_usr",options.turn_usr);
        if(options.turn_pwd!=null) hashMap.put("turn_pwd",options.turn_pwd);
        // The TTL is always written, so an unset TTL shows up as "turn_ttl":0.
        hashMap.put("turn_ttl",options.turn_ttl);
        rlt = JSON.toJSONString(hashMap);
        return rlt;
    }
    /**
     * Private, so instances are created only through Builder.build.
     */
    private RtmTurnOptions(Builder builder) {
        device_package = builder.device_package;
        device_id = builder.device_id;
        user_id = builder.user_id;
        client_id = builder.client_id;
        turn_uri = builder.turn_uri;
        turn_usr = builder.turn_usr;
        turn_pwd = builder.turn_pwd;
        turn_ttl = builder.turn_ttl;
    }
    public String getClientID() {
        return client_id;
    }
    public String getDeviceID() {
        return device_id;
    }
    public String getDevicePackage() {
        return device_package;
    }

    public long getTurnTTL() {
        return turn_ttl;
    }
    public String getTurnURI() {
        return turn_uri;
    }
    public String getTurnUserName() {
        return turn_usr;
    }
    public String getTurnUserPwd() {
        return turn_pwd;
    }
    public String getUserID() {
        return user_id;
    }

}
