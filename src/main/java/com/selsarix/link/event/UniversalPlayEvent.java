/*
 * Playback event parsed from a universal_play command. EventHandler reposts it only for a close
 * that matches the album's current media type, or for a progress update.
 */
package com.selsarix.link.event;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UniversalPlayEvent {
    /**
     * Type and Action carry no Retention annotation, so they keep the default CLASS retention;
     * State below is SOURCE-only.
     */
    @StringDef({Type.IMAGE, Type.VIDEO, Type.PROGRESS})
    public @interface Type {
        String IMAGE = "image";
        String VIDEO = "video";
        String PROGRESS = "progress";

    }
    @StringDef({Action.PLAY, Action.CLOSE})
    public @interface Action {
        String PLAY = "play";
        String CLOSE = "close";
    }

    @StringDef({State.SUCCESS, State.FAILED, State.LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        String SUCCESS = "success";
        String FAILED = "failed";
        String LOADING = "loading";
    }
    /**
     * The fields are plain strings, so the constant groups above only guide lint and do not limit
     * the values Gson fills in.
     */
    public String type;
    public String action;
    public String info;
    public String state;
    public String progress;
}
