/*
 * Pairs a decoder input ByteBuffer with its MediaCodec buffer index, which goes back to
 * queueInputBuffer once the buffer is filled.
 */
package com.selsarix.obrr_sdk.projection;

import java.nio.ByteBuffer;

public class MediaDecodeData {

    private ByteBuffer inputBuffer;

    private int index;

    public MediaDecodeData(ByteBuffer inputBuffer,int index) {
        this.inputBuffer = inputBuffer;
        this.index = index;
    }

    public ByteBuffer getByteBuffer() {
        return inputBuffer;
    }

    public int getIndex() {
        return index;
    }
}
