/*
 * Value key for a peer tunnel, made of a tunnel ID and a remote ID that are compared without
 * regard to case. It also holds the folding hash that the sensor tunnel key calls, so both key
 * classes hash the same way.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public class UniqueTunnel {
    private String tunnelID;
    private String remoteID;

    public UniqueTunnel(String tunnelID, String remoteID) {
        this.tunnelID = tunnelID;
        this.remoteID = remoteID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UniqueTunnel that = (UniqueTunnel) obj;
        if (!(tunnelID != null && remoteID !=null)) return false;
        return tunnelID.equalsIgnoreCase(that.tunnelID) && remoteID.equalsIgnoreCase(that.remoteID);
    }

    @Override
    public int hashCode() {
        if (!(tunnelID != null && remoteID !=null)) return 0;
        // Because the two hashes are added, swapped IDs give the same hash, but equals still tells
        // the two keys apart.
        return caseInsensitiveHash(tunnelID) + caseInsensitiveHash(remoteID);
    }

    /**
     * A hash that agrees with equalsIgnoreCase: each code point folded to upper then lower case. The
     * other tunnel models of this package hash their IDs with it too.
     */
    static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Example: "Ab" and "aB" both fold to 'a','b' and give 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            // Steps past both chars of a surrogate pair, so each code point is folded and hashed
            // once.
            i += Character.charCount(cp);
        }
        return h;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getTunnelID() {
        return tunnelID;
    }

    @Override
    public String toString() {
        return "UniqueTunnel{" +
                "tunnelID='" + tunnelID + '\'' +
                ", remoteID='" + remoteID + '\'' +
                '}';
    }
}
