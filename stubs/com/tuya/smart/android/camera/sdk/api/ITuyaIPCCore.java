// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

/** Every device the stand-in cloud binds is a mains-powered camera on P2P type 4. */
public class ITuyaIPCCore {

    public <T> ITuyaSmartCameraP2P<T> createCameraP2P(String devId) {
        return isIPCDevice(devId) ? new ITuyaSmartCameraP2P<>(devId) : null;
    }

    public boolean isIPCDevice(String devId) {
        DeviceBean bean = StandInCloud.device(devId);
        return bean != null;
    }

    public int getP2PType(String devId) {
        return isIPCDevice(devId) ? 4 : -1;
    }

    public boolean isLowPowerDevice(String devId) {
        return false;
    }
}
