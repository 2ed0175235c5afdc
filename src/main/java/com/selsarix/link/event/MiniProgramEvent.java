package com.selsarix.link.event;

import com.selsarix.link.cyridex.data.CLMessage;

import java.io.Serializable;

import com.google.gson.Gson;

/**
 * Same shape as CyridexEvent, but it is a separate type on the bus.
 */
public class MiniProgramEvent implements Serializable {
    public String remoteID;
    public CLMessage message;

    public MiniProgramEvent(String remoteID, CLMessage message) {
        this.remoteID = remoteID;
        this.message = message;
    }

    /**
     * Leaves remoteID null, and default Gson drops null fields from toString.
     */
    public MiniProgramEvent(CLMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
