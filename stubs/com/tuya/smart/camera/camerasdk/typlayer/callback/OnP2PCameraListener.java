// Stand-in for the Tuya IPC camera SDK (vendor SDK, served by no registry): called members only.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public interface OnP2PCameraListener {
    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);

    void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] info, boolean isKeyFrame, int frameRate);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int format,
                               int frameRate, long timestamp, long progress, long duration, Object camera);

    void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate);

    void onReceiveAudioBufferData(int sampleRate, int channels, int bits, long timestamp, long progress, long duration);
}
