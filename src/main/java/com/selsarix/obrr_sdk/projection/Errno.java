package com.selsarix.obrr_sdk.projection;

/**
 * Marker of the projection encoders (VideoEncoder); the code reads no member of it.
 */
public interface Errno {
}
