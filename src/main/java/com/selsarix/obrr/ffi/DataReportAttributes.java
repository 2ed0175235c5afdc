/*
 * Serializable bag of client and device attributes, such as ids, model, package, platform, OS and
 * CPU details and a server URL. All of them are plain strings and the class has no behavior.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

public class DataReportAttributes implements Serializable {
    public String client_id;
    public String peer_id;
    public String productId;
    public String model;
    public String app_pkg;
    public String platform;
    public String business_id;
    public String did;
    public String os_version;
    public String cpu_model;
    public String device_name;
    public String _server_url;
}
