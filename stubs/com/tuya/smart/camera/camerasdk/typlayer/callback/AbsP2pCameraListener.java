// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

/** Stream events of a P2P session; each is a no-op until overridden. */
public abstract class AbsP2pCameraListener {

    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }

    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                      int frameRate, int isKeyFrame, long timestamp, long progress, long duration,
                                      Object camera) {
    }

    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {
    }
}
