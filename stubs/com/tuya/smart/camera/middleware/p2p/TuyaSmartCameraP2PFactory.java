// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.middleware.p2p;

public final class TuyaSmartCameraP2PFactory {
    private TuyaSmartCameraP2PFactory() {
    }

    public static <T> ITuyaSmartCameraP2P<T> createCameraP2P(int p2pType, String devId) {
        return new ITuyaSmartCameraP2P<>(devId);
    }
}
