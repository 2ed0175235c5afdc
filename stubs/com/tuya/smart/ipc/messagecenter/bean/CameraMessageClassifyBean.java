// Stand-in for the Tuya IPC message centre (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.ipc.messagecenter.bean;

/** A kind of alarm message and the message codes it covers. */
public class CameraMessageClassifyBean {
    private String describe;
    private String[] msgCode;

    public CameraMessageClassifyBean() {
    }

    public CameraMessageClassifyBean(String describe, String[] msgCode) {
        this.describe = describe;
        this.msgCode = msgCode;
    }

    public String getDescribe() {
        return describe;
    }

    public String[] getMsgCode() {
        return msgCode;
    }
}
