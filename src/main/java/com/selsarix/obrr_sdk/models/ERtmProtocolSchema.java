/*
 * Protocol schemes whose toString gives the lowercase word "obrr" or "cyridex", unlike name().
 */
package com.selsarix.obrr_sdk.models;

public enum ERtmProtocolSchema {
    OBRR{
        @Override
        public String toString() {
            return "obrr";
        }
    },
    CYRIDEX{
        @Override
        public String toString() {
            return "cyridex";
        }
    }
}
