// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.middleware.widget;

public abstract class AbsVideoViewCallback {

    /** The render surface exists; the caller hands it to its camera session. */
    public void onCreated(Object view) {
    }
}
