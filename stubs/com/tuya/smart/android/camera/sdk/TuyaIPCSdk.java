// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCloud;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCDoorbell;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;

public final class TuyaIPCSdk {
    private TuyaIPCSdk() {
    }

    public static ITuyaIPCCore getCameraInstance() {
        return new ITuyaIPCCore();
    }

    public static ITuyaIPCDoorbell getDoorbell() {
        return new ITuyaIPCDoorbell();
    }

    public static ITuyaIPCCloud getCloud() {
        return new ITuyaIPCCloud();
    }
}
