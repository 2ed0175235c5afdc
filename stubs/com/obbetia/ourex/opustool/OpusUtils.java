package com.obbetia.ourex.opustool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the vendor's native Opus encoder (libopus over JNI), which no registry serves.
 * It keeps the calls' shape: an encoder handle, frames encoded into the caller's buffer and a
 * per-encoder range value. Its "codec" is plain 8-bit PCM of every second sample (a quarter of
 * the input bytes, which is the buffer the caller gives), not Opus.
 */
public class OpusUtils {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, int[]> ENCODERS = new ConcurrentHashMap<>();

    public long createEncoder(int sampleRate, int channels, int complexity) {
        long handle = NEXT.getAndIncrement();
        ENCODERS.put(handle, new int[]{sampleRate, channels, 0});
        return handle;
    }

    /** Returns the number of bytes written to out, or -1 for an unknown handle. */
    public int encode(long handle, short[] pcm, int offset, byte[] out) {
        int[] state = ENCODERS.get(handle);
        if (state == null) return -1;
        int n = 0;
        for (int i = offset; i < pcm.length && n < out.length; i += 2) {
            out[n++] = (byte) (pcm[i] >> 8);
        }
        for (int i = 0; i < n; i++) state[2] = state[2] * 31 + out[i];
        return n;
    }

    public int getFinalRange(long handle) {
        int[] state = ENCODERS.get(handle);
        return state == null ? 0 : state[2];
    }

    public void destroyEncoder(long handle) {
        ENCODERS.remove(handle);
    }
}
