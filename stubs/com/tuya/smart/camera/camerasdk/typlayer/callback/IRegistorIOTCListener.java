// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

/** A render surface a camera session can draw into. */
public interface IRegistorIOTCListener {
}
