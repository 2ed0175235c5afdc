// Stand-in for the link SDK's relay (the service that libobrr, the SDK's native library, reaches)
// and for the TV at its far end: knows which targets are online (the TVs registered with the device
// server), keeps each TV's inbox of what reached it over the link, hands what a TV sends
// (/link/tv-send) to the phone attached to the relay (the native stand-in,
// stubs/com/selsarix/obrr/ffi/ObrrNative.java) and serves the files a TV offers (/link/res/).
package loopback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class LinkRoutes {
    private LinkRoutes() {
    }

    /** What reached the TV [cid] over the link, in order: {from, key, content} (or event, data). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> inbox(LoopbackServer s, String cid) {
        Map<String, List<JsonObject>> all = (Map<String, List<JsonObject>>) s.state
                .computeIfAbsent("link.inbox", k -> Collections.synchronizedMap(new LinkedHashMap<String, List<JsonObject>>()));
        return all.computeIfAbsent(cid, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A target is online when a TV with that cid is registered with the device server. */
    public static boolean online(LoopbackServer s, String cid) {
        JsonObject tv = DevicesRoutes.devices(s).get(cid);
        return tv != null && "tv".equals(tv.get("device_type").getAsString()) && tv.get("online_status").getAsInt() == 1;
    }

    /** Relays a message to the TV [to]; false when it is not online. */
    public static boolean deliver(LoopbackServer s, String to, JsonObject message) {
        if (!online(s, to)) return false;
        inbox(s, to).add(message);
        return true;
    }

    /** The phone's end of the relay: takes each message a TV sends, false when it has no way to it. */
    public static void attach(LoopbackServer s, Predicate<JsonObject> phone) {
        s.state.put("link.phone", phone);
    }

    /** The files a TV offers over the link (its screenshots and the like), by path. */
    @SuppressWarnings("unchecked")
    public static Map<String, byte[]> files(LoopbackServer s, String cid) {
        Map<String, Map<String, byte[]>> all = (Map<String, Map<String, byte[]>>) s.state
                .computeIfAbsent("link.files", k -> new ConcurrentHashMap<String, Map<String, byte[]>>());
        return all.computeIfAbsent(cid, k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public static void register(LoopbackServer s) {
        // What a TV sends the phone: {from, key, content} over the tunnel, or {from, event, data}
        // as a relay event.
        s.on("/link/tv-send", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            Predicate<JsonObject> phone = (Predicate<JsonObject>) s.state.get("link.phone");
            if (!online(s, body.get("from").getAsString())) return DevicesRoutes.result(404, "设备不在线", null);
            if (phone == null || !phone.test(body)) return DevicesRoutes.result(404, "手机不在线", null);
            return DevicesRoutes.result(0, "success", null);
        });
        // A TV's file as the phone fetches it over the link: /link/res/<cid>/<path>.
        s.on("/link/res/*", req -> {
            String[] parts = req.path.substring("/link/res/".length()).split("/", 2);
            byte[] file = parts.length < 2 ? null : files(s, parts[0]).get(parts[1]);
            return file == null ? new LoopbackServer.Response(404, "text/plain", new byte[0])
                    : new LoopbackServer.Response(200, "application/octet-stream", file);
        });
    }
}
