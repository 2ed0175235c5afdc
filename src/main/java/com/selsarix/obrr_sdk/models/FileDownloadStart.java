/*
 * Start event of a download, bound from JSON by fastjson. It describes the file by name, size,
 * SHA-256 digest bytes, and creation and modification times, plus a flag for when the receiver
 * already holds the same file.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

public class FileDownloadStart extends FileDownloadBase{
    public boolean is_file_exist_and_same;  //接收端幂等

    public String file_name;
    public long file_size;
    public byte[] file_sha256;

    public long creation_time;
    public long last_modification_time;

    public static FileDownloadStart fromJsonString(String json_str){
        return JSON.parseObject(json_str, FileDownloadStart.class);
    }
}
