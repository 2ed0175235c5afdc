package com.syteno.camera.devicecontrol.utils;

public final class IntToButeArray {
    private IntToButeArray() {
    }

    /** The int as four bytes, most significant first. */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
