package message;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import config.Config;

/**
 * Stand-in for the remote-input client library's Message (no registry serves it): one typed
 * message from this client to the configured target, with text content and string extras.
 */
public class Message {
    public String type;
    public String source;
    public String target;
    public String content;
    public Map<String, String> extra = new HashMap<>();
    /** Size of the view the input came from, so the receiver can scale positions. */
    public int viewWidth;
    public int viewHeight;

    public static Message create(Config config, String type) {
        Message msg = new Message();
        msg.type = type;
        msg.source = config.clientSSId;
        msg.target = config.getTargetInfo().targetSSId;
        return msg;
    }

    public static Message create(Config config, String type, View view) {
        Message msg = create(config, type);
        if (view != null) {
            msg.viewWidth = view.getWidth();
            msg.viewHeight = view.getHeight();
        }
        return msg;
    }

    public void putExtra(String key, String value) {
        if (extra == null) extra = new HashMap<>();
        extra.put(key, value);
    }
}
