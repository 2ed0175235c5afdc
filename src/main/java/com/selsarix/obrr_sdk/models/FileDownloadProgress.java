/*
 * Progress event of a download, bound from JSON by fastjson. progress_bytes over total_bytes gives
 * the share done, e.g. 512 of 2048 is 25%. A total of 0 must be checked before dividing.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

public class FileDownloadProgress extends FileDownloadBase{
    public long total_bytes;
    public long progress_bytes;

    public static FileDownloadProgress fromJsonString(String json_str){
        return JSON.parseObject(json_str, FileDownloadProgress.class);
    }

}
