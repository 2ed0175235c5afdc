// Stand-in for the Tuya IPC camera SDK (vendor SDK, served by no registry): called members only.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;

public class ITuyaIPCDoorbell {
    /** Wakes a sleeping low-power camera: it comes back on line. */
    public void wirelessWake(String devId) {
        if (StandInCloud.device(devId) != null) StandInCloud.setOnline(devId, true);
    }
}
