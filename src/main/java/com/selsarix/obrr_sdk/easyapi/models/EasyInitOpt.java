/*
 * Plain holder of the host, the app key and secret, the device package and ID, and the user ID,
 * set by one constructor with no validation.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public class EasyInitOpt {
    public String host;
    public String appKey;
    public String appSecret;
    public String devicePkg;
    public String deviceID;
    public String userID;

    public EasyInitOpt(String host, String appKey, String appSecret, String devicePkg,
                   String deviceID, String userID) {
        this.host = host;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.devicePkg = devicePkg;
        this.deviceID = deviceID;
        this.userID = userID;
    }
}
