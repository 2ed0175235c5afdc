/*
 * File entry bound from JSON by fastjson. is_file tells files from other entries, and the entry
 * also carries name, size, MIME type, SHA-256 bytes and times.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

public class FileMeta {
    public boolean is_file;
    public String file_name;
    public long file_size;
    public String mime;
    public byte[] file_sha256;

    public long creation_time;
    public long last_modification_time;

    public static FileMeta fromJsonString(String rtm_peer_str){
        return JSON.parseObject(rtm_peer_str, FileMeta.class);
    }
}
