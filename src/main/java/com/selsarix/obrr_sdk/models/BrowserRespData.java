/*
 * Binds a JSON reply with fastjson into a list of FileMeta entries, a relative path and a single
 * file entry.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class BrowserRespData {
    public List<FileMeta> file_list;
    public String relative_file_path;
    public FileMeta file;

    public static BrowserRespData fromJsonString(String rtm_peer_str){
        return JSON.parseObject(rtm_peer_str, BrowserRespData.class);
    }
}
