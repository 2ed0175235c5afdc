package com.syteno.camera.devicecontrol.utils;

public final class CRC32 {
    private CRC32() {
    }

    /** The CRC-32 (IEEE) of the bytes. */
    public static int getChecksum(byte[] bytes) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(bytes);
        return (int) crc.getValue();
    }
}
