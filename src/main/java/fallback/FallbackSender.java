package fallback;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import cyridex.sender.DeviceSender;

/** Sends a voice message over the app's own link to the connected TV when the LAN service is down. */
public class FallbackSender {
    private final Context context;

    public FallbackSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public void send(Context context, String type, String activeId, String value) {
        Map<String, String> message = new HashMap<>();
        message.put("type", type);
        message.put("activeid", activeId);
        message.put("value", value);
        message.put("pkg", this.context.getPackageName());
        DeviceSender.INSTANCE.send(new Gson().toJson(message));
    }
}
