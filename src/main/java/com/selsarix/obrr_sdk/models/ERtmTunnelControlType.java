/*
 * Role of one end of a tunnel: controlling or controlled.
 */
package com.selsarix.obrr_sdk.models;

public enum ERtmTunnelControlType {
    CONTROLLING,
    CONTROLLED
}
