/*
 * Identity key for a byte-buffer tunnel, built from a tunnel ID and a remote ID fixed at
 * construction. equals and hashCode both ignore case, so instances can key hash-based collections
 * regardless of ID casing.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public class UniqueByteBufferTunnel {
    private String tunnelID;
    private String remoteID;

    public UniqueByteBufferTunnel(String tunnelID, String remoteID) {
        this.tunnelID = tunnelID;
        this.remoteID = remoteID;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getTunnelID() {
        return tunnelID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueByteBufferTunnel that = (UniqueByteBufferTunnel) o;
        // An instance with a null ID equals only itself, through the identity check above, and
        // hashes to 0.
        if (tunnelID == null || remoteID == null) return false;

        // For example ("T1","Dev") equals ("t1","DEV"); a null ID on the other side makes
        // equalsIgnoreCase return false.
        return tunnelID.equalsIgnoreCase(that.tunnelID) && remoteID.equalsIgnoreCase(that.remoteID);
    }

    @Override
    public int hashCode() {
        if (tunnelID == null || remoteID == null) return 0;
        // The hash is the sum of both IDs' case-folded hashes, so swapping the two IDs gives the same hash.
        return UniqueTunnel.caseInsensitiveHash(tunnelID) + UniqueTunnel.caseInsensitiveHash(remoteID);
    }

    @Override
    public String toString() {
        return "UniqueByteBufferTunnel{" +
                "tunnelID='" + tunnelID + '\'' +
                ", remoteID='" + remoteID + '\'' +
                '}';
    }
}
