/*
 * Connection states of a tunnel. Each constant overrides toString to return exactly its constant
 * name, so the string form and name() agree. A string taken from either one can therefore be
 * passed back to valueOf.
 */
package com.selsarix.obrr_sdk.models;

public enum ETunnelConnectionState {
    /**
     * Declared first, so it has ordinal 0.
     */
    Unspecified{
        @Override
        public String toString() {
            return "Unspecified";
        }
    },
    New{
        @Override
        public String toString() {
            return "New";
        }
    },
    Checking{
        @Override
        public String toString() {
            return "Checking";
        }
    },
    Connected{
        @Override
        public String toString() {
            return "Connected";
        }
    },
    Completed{
        @Override
        public String toString() {
            return "Completed";
        }
    },
    Failed{
        @Override
        public String toString() {
            return "Failed";
        }
    },
    Disconnected{
        @Override
        public String toString() {
            return "Disconnected";
        }
    },
    Closed{
        @Override
        public String toString() {
            return "Closed";
        }
    },
}
