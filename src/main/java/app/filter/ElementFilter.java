/*
 * Single-method predicate that decides whether a non-null PeerListener element passes this filter.
 */
package app.filter;

import annotation.NonNull;

import peer.PeerListener;

public interface ElementFilter {

    boolean matches(@NonNull PeerListener element);

}
