// Loopback stand-in for the family-guardian endpoints of the app's cloud servers: the guard
// config of a TV (sysctrl), the TV's temporary guard QR codes (qrcode service) and the TV's watch
// history (video service). State lives in LoopbackServer.state under the keys below.
package loopback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AlbumFamilyRoutes {
    /** device_id -> guard config map (name, icon, duration). */
    public static final String GUARD_CONFIGS = "family.guardConfigs";
    /** QR code url shown by a TV -> guard QR info map (content, icon, duration). */
    public static final String GUARD_QR_CODES = "family.guardQrCodes";
    /** history source ("tencent", a device's source...) -> list of watch records, newest first. */
    public static final String WATCH_HISTORY = "family.watchHistory";

    private static final Gson GSON = new Gson();

    private AlbumFamilyRoutes() {
    }

    public static void register(LoopbackServer s) {
        s.state.putIfAbsent(GUARD_CONFIGS, new ConcurrentHashMap<String, Map<String, Object>>());
        s.state.putIfAbsent(GUARD_QR_CODES, new ConcurrentHashMap<String, Map<String, Object>>());
        s.state.putIfAbsent(WATCH_HISTORY, new ConcurrentHashMap<String, List<Map<String, Object>>>());
        s.on("/sysctrl/guard_config/detail", req -> guardConfig(s, req));
        s.on("/generate/qrcode/v3/getTempQrcodeInfoByQrUrl", req -> qrInfo(s, req));
        s.on("/v3/history/get", req -> history(s, req));
    }

    @SuppressWarnings("unchecked")
    static <T> T state(LoopbackServer s, String key) {
        return (T) s.state.get(key);
    }

    private static LoopbackServer.Response guardConfig(LoopbackServer s, LoopbackServer.Request req) {
        Map<String, String> q = req.params();
        if (!q.containsKey("sign") || !q.containsKey("appkey") || !q.containsKey("nonce")) {
            return DevicesRoutes.result(401, "invalid sign", null);
        }
        String deviceId = q.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return DevicesRoutes.result(400, "device_id required", null);
        }
        Map<String, Map<String, Object>> configs = state(s, GUARD_CONFIGS);
        return DevicesRoutes.result(0, "success", configs.get(deviceId));
    }

    private static LoopbackServer.Response qrInfo(LoopbackServer s, LoopbackServer.Request req) {
        if (!req.query.containsKey("sign") || !req.query.containsKey("accessid")) {
            return DevicesRoutes.result(401, "invalid sign", null);
        }
        String url = null;
        try {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            if (body.has("qrUrl")) url = body.get("qrUrl").getAsString();
        } catch (RuntimeException ignored) {
            // not JSON: treated as no url
        }
        if (url == null || url.isEmpty()) {
            return DevicesRoutes.result(400, "qrUrl required", null);
        }
        Map<String, Map<String, Object>> codes = state(s, GUARD_QR_CODES);
        Map<String, Object> info = codes.get(url);
        return info == null ? DevicesRoutes.result(404, "二维码已失效", null) : DevicesRoutes.result(0, "success", info);
    }

    private static LoopbackServer.Response history(LoopbackServer s, LoopbackServer.Request req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        if (!body.has("cipherText") || !body.has("cipherAesKey")) {
            return new LoopbackServer.Response(400, "text/plain", "uid not encrypted".getBytes());
        }
        String source = body.getAsJsonObject("requestFields").get("source").getAsString();
        JsonObject page = body.getAsJsonObject("data").getAsJsonObject("page");
        int start = page.get("start").getAsInt();
        int size = page.get("size").getAsInt();
        Map<String, List<Map<String, Object>>> all = state(s, WATCH_HISTORY);
        List<Map<String, Object>> records = all.getOrDefault(source, new ArrayList<>());
        int from = Math.min(start * size, records.size());
        int to = Math.min(from + size, records.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", new ArrayList<>(records.subList(from, to)));
        out.put("status", "ok");
        out.put("total", records.size());
        return LoopbackServer.Response.json(GSON.toJson(out));
    }
}
