// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;

public class ITuyaIPCCloud {
    public ITYCloudCamera createCloudCamera() {
        return new ITYCloudCamera();
    }
}
