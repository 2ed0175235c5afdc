// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;

public final class TuyaIPCSdk {
    private TuyaIPCSdk() {
    }

    public static ITuyaIPCCore getCameraInstance() {
        return new ITuyaIPCCore();
    }
}
