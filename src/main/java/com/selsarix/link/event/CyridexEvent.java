/*
 * Event pairing a CLMessage with an optional remote ID. EventHandler parses the message content
 * and reposts typed events from it.
 */
package com.selsarix.link.event;

import com.selsarix.link.cyridex.data.CLMessage;

import java.io.Serializable;

import com.google.gson.Gson;

public class CyridexEvent implements Serializable {
    public String remoteID;
    public CLMessage message;

    public CyridexEvent(String remoteID, CLMessage message) {
        this.remoteID = remoteID;
        this.message = message;
    }

    /**
     * Leaves remoteID null.
     */
    public CyridexEvent(CLMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Returns the Gson JSON of both fields; by default Gson skips null fields, so a null
        // remoteID is omitted.
        return new Gson().toJson(this);
    }
}
