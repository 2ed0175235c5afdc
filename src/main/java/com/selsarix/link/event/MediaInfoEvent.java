/*
 * Media playback state that EventHandler parses from a media_info command and posts on the
 * EventBus; toJson writes it back out with Gson.
 */
package com.selsarix.link.event;

import java.io.Serializable;

import com.google.gson.Gson;

public class MediaInfoEvent implements Serializable {
    public String type;
    public int maxVolume;
    public int currentVolume;
    public String cachePercents;
    public boolean isClose;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
