/*
 * Key for a pair of local and remote client IDs whose equality ignores case. hashCode folds each
 * ID to one case first, so pairs that are equal also hash alike.
 */
package com.selsarix.obrr_sdk.models;

import java.util.Objects;

public class RtmPair {
    public String local_client_id;
    public String remote_client_id;

    public RtmPair(String local_client_id, String remote_client_id) {
        this.local_client_id = local_client_id;
        this.remote_client_id = remote_client_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RtmPair pair = (RtmPair) obj;
        return local_client_id.equalsIgnoreCase(pair.local_client_id) &&
                remote_client_id.equalsIgnoreCase(pair.remote_client_id);
    }

    @Override
    public int hashCode() {
        // Example: ("AbC", "x") and ("abc", "X") both fold to ("abc", "x") and so get the same
        // Objects.hash.
        return Objects.hash(fold(local_client_id), fold(remote_client_id));
    }

    private static String fold(String s) {
        // Null passes through unchanged, and Objects.hash accepts null elements.
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            sb.append(Character.toLowerCase(Character.toUpperCase(s.charAt(i))));
        }
        return sb.toString();
    }
}
