/*
 * Mutable holder that keeps one encoder output buffer together with its MediaCodec.BufferInfo and
 * index. Unlike MediaDecodeData, every field can be reassigned through setters.
 */
package com.selsarix.obrr_sdk.projection;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class MediaEncodeData {

    private MediaCodec.BufferInfo bufferInfo;

    private ByteBuffer outputBuffer;

    /**
     * MediaCodec identifies output buffers by this index, for example in releaseOutputBuffer.
     */
    private int index;

    public MediaEncodeData(MediaCodec.BufferInfo bufferInfo, ByteBuffer outputBuffer, int index) {
        this.bufferInfo = bufferInfo;
        this.outputBuffer = outputBuffer;
        this.index = index;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    public int getIndex() {
        return index;
    }

    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }

    public void setBufferInfo(MediaCodec.BufferInfo bufferInfo) {
        this.bufferInfo = bufferInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOutputBuffer(ByteBuffer outputBuffer) {
        this.outputBuffer = outputBuffer;
    }
}
