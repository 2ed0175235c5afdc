/*
 * Finish event of a download, bound from JSON by fastjson. It carries a success flag and error
 * text on top of the task ID and timestamp.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

public class FileDownloadFinish extends FileDownloadBase{
    public boolean is_success;
    public String err_msg;

    public static FileDownloadFinish fromJsonString(String json_str){
        return JSON.parseObject(json_str, FileDownloadFinish.class);
    }
}
