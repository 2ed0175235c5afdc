// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.camera.middleware.cloud;

public class CameraCloudSDK {
}
