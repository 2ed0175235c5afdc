/*
 * Value key for a sensor tunnel. It pairs a tunnel ID with a remote ID and compares both without
 * regard to case. Its hash reuses the folding hash from UniqueTunnel, so keys that are equal land
 * in the same hash bucket.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public class UniqueSensorTunnel {
    private String tunnelID;
    private String remoteID;

    public UniqueSensorTunnel(String tunnelID, String remoteID) {
        this.tunnelID = tunnelID;
        this.remoteID = remoteID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UniqueSensorTunnel that = (UniqueSensorTunnel) obj;
        // A null ID on this side makes the instance equal only to itself, because the identity
        // check above runs first.
        if (!(tunnelID != null && remoteID !=null)) return false;
        return tunnelID.equalsIgnoreCase(that.tunnelID) && remoteID.equalsIgnoreCase(that.remoteID);
    }

    @Override
    public int hashCode() {
        // Keeps hashCode in line with equals: every key with a null ID shares hash 0.
        if (!(tunnelID != null && remoteID !=null)) return 0;
        return UniqueTunnel.caseInsensitiveHash(tunnelID) + UniqueTunnel.caseInsensitiveHash(remoteID);
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getTunnelID() {
        return tunnelID;
    }

    @Override
    public String toString() {
        return "UniqueSensorTunnel{" +
                "tunnelID='" + tunnelID + '\'' +
                ", remoteID='" + remoteID + '\'' +
                '}';
    }
}
