// Stand-in for the Tuya cloud-storage purchase service (vendor billing, served by no registry): called members only.
package com.tuya.smart.camera.cloud.purchase;

public abstract class AbsCloudCallback {
    public void onError(String errorCode, String errorMessage) {
    }
}
