/*
 * Holds H.264 NAL unit type constants and default codec settings that callers may overwrite. It
 * also has little-endian helpers that pack integers into three- or four-byte arrays and read them
 * back.
 */
package com.selsarix.obrr_sdk.projection;

public class MediaCodecConfig {

    /**
     * Values follow the H.264 nal_unit_type numbering, for example 5 for an IDR slice and 7 for a
     * sequence parameter set.
     */
    public static final int NAL_SLICE = 1;
    public static final int NAL_SLICE_DPA = 2;
    public static final int NAL_SLICE_DPB = 3;
    public static final int NAL_SLICE_DPC = 4;
    public static final int NAL_SLICE_IDR = 5;


    public static final int NAL_SEI = 6;
    public static final int NAL_SPS = 7;
    public static final int NAL_PPS = 8;
    public static final int NAL_AUD = 9;
    public static final int NAL_FILLER = 12;

    private byte[] sps = null;
    private byte[] pps = null;

    /**
     * 4 * 1024 * 1000 = 4,096,000; the decoder passes it as MediaFormat.KEY_BIT_RATE.
     */
    public int bitrate = 4 * 1024 * 1000;

    public int width = 720;

    public int height = 1280;

    public int iframe_interval = 5;

    public int frame_rate = 30;

    /**
     * Reads three bytes, least significant first: {0x01,0x02,0x03} gives 0x030201, and buffer[3]
     * is ignored.
     */
    public static int bufferToInt(byte[] buffer) {
        int value = buffer[0] & 0xff | (buffer[1] & 0xff) << 8;
        return (buffer[2] & 0xff) << 16 | value;
    }

    public static long bufferToLong(byte[] buffer) {
        int value = buffer[0] & 0xff | (buffer[1] & 0xff) << 8 | (buffer[2] & 0xff) << 16;
        return (long) (buffer[3] & 0xff) << 24 | value;
    }

    /**
     * Keeps only the low 24 bits: 0x01020304 becomes {0x04,0x03,0x02}, so bufferToInt returns
     * 0x020304.
     */
    public static byte[] intToBuffer(int integer) {
        byte[] buffer = new byte[] {0x0, 0x0, 0x0};
        buffer[2] = (byte)((integer >> 16) & 0xff);
        buffer[1] = (byte)((integer >> 8) & 0xff);
        buffer[0] = (byte)((integer) & 0xff);
        return buffer;
    }

    public static byte[] longToBuffer(long longData) {
        byte[] buffer = new byte[] {0x0, 0x0, 0x0, 0x0};
        buffer[3] = (byte)((longData >> 24) & 0xff);
        buffer[2] = (byte)((longData >> 16) & 0xff);
        buffer[1] = (byte)((longData >> 8) & 0xff);
        buffer[0] = (byte)((longData) & 0xff);
        return buffer;
    }

}
