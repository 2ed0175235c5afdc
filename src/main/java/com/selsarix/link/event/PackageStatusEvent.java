/*
 * List of package states that EventHandler builds from a package_status command, whether the
 * payload held one object or an array.
 */
package com.selsarix.link.event;

import java.io.Serializable;
import java.util.List;

import com.google.gson.Gson;

public class PackageStatusEvent implements Serializable {
    public List<ApkPackage> content;

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * One package entry; Gson fills it by matching field names to the JSON keys.
     */
    public static class ApkPackage implements Serializable {
        public String pkg;
        public String status;
        public String from;
        public int appVersion;

        public String toJson() {
            return new Gson().toJson(this);
        }
    }
}
