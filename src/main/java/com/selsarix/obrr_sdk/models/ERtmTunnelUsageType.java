/*
 * Kinds of tunnel by use: link, file, sensor and byte buffer.
 */
package com.selsarix.obrr_sdk.models;

public enum ERtmTunnelUsageType {
    LINK_TUNNEL,
    FILE_TUNNEL,
    SENSOR_TUNNEL,
    BYTEBUFFER_TUNNEL;
}
