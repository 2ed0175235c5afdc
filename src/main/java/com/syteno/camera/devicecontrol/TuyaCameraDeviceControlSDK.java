package com.syteno.camera.devicecontrol;

/**
 * Entry point of the camera data-point control: one controller per call, released by its onDestroy.
 */
public final class TuyaCameraDeviceControlSDK {
    private TuyaCameraDeviceControlSDK() {
    }

    public static ITuyaCameraDevice getCameraDeviceInstance(String devId) {
        return new CameraDeviceCotroller(devId);
    }
}
