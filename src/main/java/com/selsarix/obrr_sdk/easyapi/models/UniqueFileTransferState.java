/*
 * The two per-path states that UniqueFileSenderTunnel tracks; each toString returns the same text
 * as the constant's name.
 */
package com.selsarix.obrr_sdk.easyapi.models;

public enum UniqueFileTransferState {
    ON_PROGRESSING {
        @Override
        public String toString() {
            return "ON_PROGRESSING";
        }
    },
    ON_CANCEL {
        @Override
        public String toString() {
            return "ON_CANCEL";
        }
    }
}
