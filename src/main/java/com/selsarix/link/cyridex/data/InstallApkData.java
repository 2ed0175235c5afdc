/*
 * Serializable install command pairing a cmd string with an InstallApk payload that describes the
 * package: download URL, md5, app id, names, versions and file size.
 */
package com.selsarix.link.cyridex.data;

import java.io.Serializable;

import json.JsonParser;

public class InstallApkData implements Serializable {

    public String cmd;
    public InstallApk content;

    public String toJson() {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.toJson(this);
    }

    /**
     * Has its own toJson, so the payload can be turned into text without the outer cmd.
     */
    public static class InstallApk implements Serializable {
        public String downloadUrl;
        public String md5;
        public int appId;
        public String appName;
        public String pkgName;
        public String versionCode;
        public String versionName;
        public String fileSize;

        public InstallApk() {
        }

        public String toJson() {
            JsonParser jsonParser = new JsonParser();
            return jsonParser.toJson(this);
        }

    }

}
