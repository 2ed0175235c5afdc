package com.selsarix.obrr_sdk.models;

import java.util.UUID;

/**
 * One P2P tunnel between this client (origin) and a remote client. The tunnel id starts with the
 * usage type ("link-...", "file-...", "sensor-...", "bytebuffer-..."), so both ends can tell a
 * tunnel's use from its id alone.
 */
public class RtmTunnelPair {
    private String tunnelID;
    private final RtmPair pair;
    private final boolean controlling;
    private volatile boolean notConnected;

    /** A tunnel this side opens. */
    public RtmTunnelPair(String originSID, String remoteSID, ERtmTunnelControlType controlType,
                         ERtmTunnelUsageType usageType) {
        this(usageType.name().toLowerCase().replace("_tunnel", "") + "-" + UUID.randomUUID(),
                originSID, remoteSID, controlType == ERtmTunnelControlType.CONTROLLING);
    }

    /** A tunnel the native side reports, by its id. */
    public RtmTunnelPair(String tunnelID, String originSID, String remoteSID, boolean controlling) {
        this.tunnelID = tunnelID;
        this.pair = new RtmPair(originSID, remoteSID);
        this.controlling = controlling;
    }

    /** The usage type in a tunnel id; an id without a known prefix is a link tunnel. */
    public static ERtmTunnelUsageType getRtmTunnelType(String tunnelID) {
        if (tunnelID != null) {
            for (ERtmTunnelUsageType type : ERtmTunnelUsageType.values()) {
                if (tunnelID.startsWith(type.name().toLowerCase().replace("_tunnel", "") + "-")) return type;
            }
        }
        return ERtmTunnelUsageType.LINK_TUNNEL;
    }

    public String getPairTunnelID() {
        return tunnelID;
    }

    public void updateTunnelId(String tunnelID) {
        this.tunnelID = tunnelID;
    }

    public String getPairOriginSID() {
        return pair.local_client_id;
    }

    public String getPairRemoteSID() {
        return pair.remote_client_id;
    }

    public String getPairPeerInfo() {
        return "{\"origin\":\"" + pair.local_client_id + "\",\"remote\":\"" + pair.remote_client_id + "\"}";
    }

    public ERtmProtocolSchema getProtocolSchema() {
        return ERtmProtocolSchema.OBRR;
    }

    public boolean isControlling() {
        return controlling;
    }

    public boolean isLinkedTextTunnel() {
        return getRtmTunnelType(tunnelID) == ERtmTunnelUsageType.LINK_TUNNEL;
    }

    public boolean isFileTunnel() {
        return getRtmTunnelType(tunnelID) == ERtmTunnelUsageType.FILE_TUNNEL;
    }

    public boolean isSensorTunnel() {
        return getRtmTunnelType(tunnelID) == ERtmTunnelUsageType.SENSOR_TUNNEL;
    }

    public boolean isByteBufferTunnel() {
        return getRtmTunnelType(tunnelID) == ERtmTunnelUsageType.BYTEBUFFER_TUNNEL;
    }

    public boolean isNotConnectedPair() {
        return notConnected;
    }

    public void setIsNotConnected(boolean notConnected) {
        this.notConnected = notConnected;
    }
}
