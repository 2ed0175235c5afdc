// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.android.camera.sdk.bean;

/** status 10010: cloud storage in service; 10001: never bought; 10011: expired. key: the clips' key. */
public class CloudStatusBean {
    private int status;
    private String key;

    public CloudStatusBean(int status, String key) {
        this.status = status;
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }
}
