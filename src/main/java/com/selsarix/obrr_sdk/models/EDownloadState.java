/*
 * States of a file download. Each constant overrides toString to return its own constant name, so
 * the string form matches name().
 */
package com.selsarix.obrr_sdk.models;

public enum EDownloadState {
    /**
     * Declaration order, and so ordinal(), runs Init, Cancel, Finish, Start, Progress.
     */
    OnDownloadInit{
        @Override
        public String toString() {
            return "OnDownloadInit";
        }
    },
    OnDownloadCancel{
        @Override
        public String toString() {
            return "OnDownloadCancel";
        }
    },
    OnDownloadFinish{
        @Override
        public String toString() {
            return "OnDownloadFinish";
        }
    },
    OnDownloadStart{
        @Override
        public String toString() {
            return "OnDownloadStart";
        }
    },
    OnDownloadProgress{
        @Override
        public String toString() {
            return "OnDownloadProgress";
        }
    },


}
