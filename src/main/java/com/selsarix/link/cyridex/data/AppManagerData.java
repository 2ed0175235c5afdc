/*
 * Plain serializable record of one app's download or install state, with a toJson method that
 * hands the whole object to JsonParser; AppStatus supplies the string values meant for status.
 */
package com.selsarix.link.cyridex.data;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import json.JsonParser;

public class AppManagerData implements Serializable {

    public String md5;
    public String appName;
    public String pkgName;
    public String versionCode;
    public String versionName;
    public String status;
    public String reason;
    public int progress;

    public String toJson() {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.toJson(this);
    }

    /**
     * Source retention only, so this annotation is gone after compilation, and nothing here makes
     * status hold one of these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppStatus{
        String DOWNLOADING = "DOWNLOADING";
        String DOWNLOAD_FAILED = "DOWNLOAD_FAILED";
        String DOWNLOAD_CANCEL = "DOWNLOAD_CANCEL";
        String INSTALLING = "INSTALLING";
        String INSTALL_FAILED = "INSTALL_FAILED";
        String INSTALL_SUCCESS = "INSTALL_SUCCESS";
        String INSTALLER_BUSY = "INSTALLER_BUSY";
        String USER_REFUSE = "USER_REFUSE";
    }
}
