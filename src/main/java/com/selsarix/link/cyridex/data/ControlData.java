/*
 * Serializable control packet with public type, cmd, extra and param strings plus a private map of
 * arbitrary extras. The class declares string constants for types, commands and the mobile key but
 * never checks fields against them; callers fill the map through putExtra or putExtras and read
 * the mobile entry with getMobile.
 */
package com.selsarix.link.cyridex.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 控制数据包格式
 */
public class ControlData implements Serializable {

    public static final String TYPE_SENSOR_EVENT = "sensor";

    public static final String TYPE_CONTROL = "control";
    public static final String TYPE_PPT = "ppt";
    public static final String TYPE_DOC = "doc";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_LIVE = "live";


    public static final String CMD_SCREEN_SHOT = "screenShot";
    public static final String CMD_SET_VOLUME = "setVolume";

    public static final String CMD_PLAY = "play";
    public static final String CMD_PAUSE = "pause";
    public static final String CMD_STOP = "stop";
    public static final String CMD_EXIT = "exit";
    public static final String CMD_SEEK = "seek";
    public static final String CMD_ROTATE = "rotate";
    //ppt image 视频播放标题
    public static final String CMD_MEDIA_TITLE = "mediaTitle";


    public static final String CMD_DOC_SCROLL_UP = "scroll_up";
    public static final String CMD_DOC_SCROLL_DOWN = "scroll_down";
    public static final String CMD_DOC_JUMP_PAGE = "jumpPage";
    public static final String CMD_DOC_DEFAULT_ZOOM = "restore_size";
    public static final String CMD_DOC_SWITCH_CTRL_MODE = "switch_control_mode";
    public static final String CMD_DOC_START_PLAY_VIDEO = "start_play_video";
    public static final String CMD_DOC_STOP_PLAY_VIDEO = "stop_play_video";
    public static final String CMD_DOC_CHANGE_SHEET = "sheet";

    public static final String CMD_DOC_REQUEST_PREVIEWS = "requestPreviews";
    public static final String CMD_DOC_NETWORK_TEST = "network_test";


    //ext mobile
    public static final String EXTRA_MOBILE_KEY = "mobile";

    public String type;
    public String cmd;
    /**
     * Separate from the extras map, and toString leaves this field out.
     */
    public String extra;
    public String param;

    /**
     * Created once and final, so it is never null and the getters need no null check.
     */
    private final Map<String, Object> extras = new HashMap<>();

    public ControlData() {
    }

    /**
     * Returns an empty string when the mobile entry is absent or null, otherwise the value's
     * toString, so a stored Integer 5 comes back as "5".
     */
    public String getMobile() {
        if(extras.isEmpty()){
            return "";
        }
        Object value = extras.get(EXTRA_MOBILE_KEY);
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter this object.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * Copies every entry into the Object map, replacing values already stored under the same keys.
     */
    public void putExtras(Map<String, String> extras) {
        this.extras.putAll(extras);
    }

    @Override
    public String toString() {
        // The mobile value is appended after the closing brace, and an absent one prints as the
        // word null.
        return "ControlData{" +
                "type='" + type + '\'' +
                ", cmd='" + cmd + '\'' +
                ", param='" + param + '\'' +
                '}' + extras.get(EXTRA_MOBILE_KEY);
    }
}
