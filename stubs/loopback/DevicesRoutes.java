// Stand-in for the device cloud server (CyriDexServerApi and DeviceApi: /device/*): registers
// phones and TVs, binds TVs to accounts, hands out link codes, keeps each phone's authorization on
// each TV and queues the messages pushed to a TV. A TV is whatever registers with device_type "tv".
// Also the vendor push server's registration of phone push tokens (ZenroDorApi: /push/v1/push/*),
// and the account server's TV sign-in from the phone (AddDeviceActivity): QR login of a TV
// (/tv/login-by-accesstoken) and pushing the phone's account to a TV to confirm
// (/helper/push_tv_login_confirmV2).
package loopback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.support.AesUtils;
import config2.AppConfig;

public final class DevicesRoutes {
    private static final Gson GSON = new Gson();

    private DevicesRoutes() {
    }

    /** Registered devices by cid (JSON objects in the shape of CLDevice, plus device_type). */
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> devices(LoopbackServer s) {
        return (Map<String, JsonObject>) s.state.computeIfAbsent("devices.byCid", k -> new LinkedHashMap<String, JsonObject>());
    }

    /** Link code -> TV cid. */
    @SuppressWarnings("unchecked")
    static Map<String, String> linkCodes(LoopbackServer s) {
        return (Map<String, String>) s.state.computeIfAbsent("devices.linkCodes", k -> new LinkedHashMap<String, String>());
    }

    /** Push tokens registered with the vendor push server (ZenroDorApi): device_token -> vendor. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> pushTokens(LoopbackServer s) {
        return (Map<String, String>) s.state.computeIfAbsent("devices.pushTokens", k -> new LinkedHashMap<String, String>());
    }

    /** "tvCid/mobileDeviceId" -> auth_info. */
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> auths(LoopbackServer s) {
        return (Map<String, JsonObject>) s.state.computeIfAbsent("devices.auths", k -> new LinkedHashMap<String, JsonObject>());
    }

    /** Auth requests and messages pushed to each TV push id, in order. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> pushed(LoopbackServer s, String pushId) {
        Map<String, List<JsonObject>> all = (Map<String, List<JsonObject>>) s.state
                .computeIfAbsent("devices.pushed", k -> new LinkedHashMap<String, List<JsonObject>>());
        return all.computeIfAbsent(pushId, k -> new ArrayList<>());
    }

    /** TV login QR codes: qrId -> open_id of the account that signed the TV in ("" while waiting). */
    @SuppressWarnings("unchecked")
    public static Map<String, String> qrLogins(LoopbackServer s) {
        return (Map<String, String>) s.state.computeIfAbsent("devices.qrLogins", k -> new LinkedHashMap<String, String>());
    }

    /** What a TV does when it shows its login QR code: a new qrId that waits for a phone. */
    public static String showLoginQr(LoopbackServer s) {
        String qrId = UUID.randomUUID().toString().replace("-", "");
        qrLogins(s).put(qrId, "");
        return qrId;
    }

    public static void register(LoopbackServer s) {
        s.on("/tv/login-by-accesstoken", req -> {
            Map<String, String> q = req.params();
            AccountRoutes.User user = AccountRoutes.byToken(s, q.get("accessToken"));
            if (user == null) return result(20121, "登录已失效", null);
            String openId = user.open_id;
            String qrId = q.getOrDefault("qrId", "");
            // A code signs one TV in once.
            if (!"".equals(qrLogins(s).get(qrId))) return result(10002, "二维码已失效", null);
            qrLogins(s).put(qrId, openId);
            return result(0, "success", null);
        });
        s.on("/helper/push_tv_login_confirmV2", req -> {
            Map<String, String> q = req.params();
            AccountRoutes.User user = AccountRoutes.byToken(s, q.get("accessToken"));
            if (user == null) return result(20121, "登录已失效", null);
            String openId = user.open_id;
            String deviceId = q.containsKey("deviceIdEncrypt")
                    ? AesUtils.decrypt(q.get("deviceIdEncrypt"), AppConfig.getAesKey()) : null;
            for (JsonObject d : devices(s).values()) {
                String pushId = str(d.getAsJsonObject("extra"), "pushId");
                if ("tv".equals(str(d, "device_type")) && (pushId.equals(q.get("pushId")) || str(d, "device_id").equals(deviceId))) {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("cmd", "login_confirm");
                    msg.addProperty("open_id", openId);
                    msg.addProperty("need_confirm", Boolean.parseBoolean(q.get("needConfirm")));
                    pushed(s, pushId).add(msg);
                    return result(1, "success", null);
                }
            }
            return result(404, "设备不存在", null);
        });
        s.on("/push/v1/push/register", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            String token = str(body, "device_token");
            if (token.isEmpty()) return result(1, "device_token required", null);
            pushTokens(s).put(token, str(body, "vendor"));
            return result(0, "success", null);
        });
        s.on("/push/v1/push/anti-register", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            if (!body.has("device_token") || !body.get("device_token").isJsonArray()) {
                return result(1, "device_token required", null);
            }
            body.getAsJsonArray("device_token").forEach(t -> pushTokens(s).remove(t.getAsString()));
            return result(0, "success", null);
        });
        s.on("/device/register", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            String cid = str(body, "cid");
            if (cid.isEmpty()) return result(1, "cid required", null);
            JsonObject device = devices(s).computeIfAbsent(cid, k -> new JsonObject());
            device.addProperty("cid", cid);
            device.addProperty("device_id", str(body, "device_id"));
            device.addProperty("device_name", str(body, "device_name"));
            device.addProperty("device_type", body.has("device_type") ? str(body, "device_type") : "mobile");
            device.addProperty("uid", str(body, "uid"));
            if (body.has("mac_addr")) device.addProperty("mac_addr", str(body, "mac_addr"));
            device.addProperty("online_status", body.has("online_status") ? body.get("online_status").getAsInt() : 1);
            JsonObject extra = body.has("extra") && body.get("extra").isJsonObject()
                    ? body.getAsJsonObject("extra").deepCopy() : new JsonObject();
            extra.addProperty("pushId", "push-" + cid);
            device.add("extra", extra);
            JsonObject data = new JsonObject();
            if ("tv".equals(str(device, "device_type"))) {
                // A TV gets a link code that a phone can type in to reach it: eight digits, the
                // length the code-connect page asks for.
                String code = String.valueOf(10000000 + Math.floorMod(cid.hashCode(), 90000000));
                linkCodes(s).put(code, cid);
                data.addProperty("link_code", code);
            }
            return result(0, "success", data);
        });
        s.on("/device/update_device_info", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            JsonObject device = devices(s).get(str(body, "cid"));
            if (device == null) return result(404, "设备不存在", null);
            if (body.has("push_info")) device.add("push_info", body.get("push_info"));
            return result(0, "success", null);
        });
        s.on("/device/list", req -> {
            String uid = req.params().getOrDefault("uid", "");
            if (uid.isEmpty()) return result(401, "请先登录", null);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : devices(s).values()) {
                if ("tv".equals(str(d, "device_type")) && uid.equals(str(d, "uid"))) list.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(list));
            return result(0, "success", data);
        });
        s.on("/device/get-device", req -> {
            Map<String, String> q = req.params();
            JsonObject device = devices(s).get(q.getOrDefault("cid", ""));
            if (device == null || !"tv".equals(str(device, "device_type"))) return result(404, "设备不存在", null);
            return result(0, "success", forMobile(s, device, q.getOrDefault("mobile_device_id", "")));
        });
        s.on("/device/link-code-info", req -> {
            Map<String, String> q = req.params();
            String cid = linkCodes(s).get(q.getOrDefault("link_code", ""));
            if (cid == null) return result(404, "连屏码无效", null);
            JsonObject data = new JsonObject();
            data.add("device_info", forMobile(s, devices(s).get(cid), q.getOrDefault("mobile_device_id", "")));
            return result(0, "success", data);
        });
        s.on("/device/apply-auth", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            JsonObject tv = devices(s).get(str(body, "cid"));
            if (tv == null) return result(404, "设备不存在", null);
            JsonObject request = new JsonObject();
            request.addProperty("cmd", "device_auth");
            request.addProperty("mobile_device_id", str(body, "mobile_device_id"));
            request.addProperty("mobile_cid", str(body, "mobile_cid"));
            pushed(s, str(tv.getAsJsonObject("extra"), "pushId")).add(request);
            return result(0, "success", null);
        });
        s.on("/device/del-auth", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            JsonObject removed = auths(s).remove(str(body, "cid") + "/" + str(body, "mobile_device_id"));
            return removed == null ? result(404, "没有授权", null) : result(0, "success", null);
        });
        s.on("/device/delete-tv", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            String uid = req.params().getOrDefault("uid", "");
            for (JsonObject d : devices(s).values()) {
                if ("tv".equals(str(d, "device_type")) && str(d, "mac_addr").equals(str(body, "mac_addr"))) {
                    if (uid.isEmpty() || !uid.equals(str(d, "uid"))) return result(403, "不是该账号的设备", null);
                    d.addProperty("uid", "");
                    return result(0, "success", null);
                }
            }
            return result(404, "设备不存在", null);
        });
        s.on("/device/push-tv-msg", req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            String target = str(body, "target_id");
            for (JsonObject d : devices(s).values()) {
                if (d.has("extra") && target.equals(str(d.getAsJsonObject("extra"), "pushId"))) {
                    pushed(s, target).add(body);
                    return result(0, "success", null);
                }
            }
            return result(404, "推送目标不存在", null);
        });
    }

    /** Sets the authorization a TV gave a phone (what the TV's answer to device_auth does). */
    public static void authorize(LoopbackServer s, String tvCid, String mobileDeviceId, int authType, long expireTime) {
        JsonObject auth = new JsonObject();
        auth.addProperty("auth_type", authType);
        auth.addProperty("auth_time", System.currentTimeMillis());
        auth.addProperty("expire_time", expireTime);
        auths(s).put(tvCid + "/" + mobileDeviceId, auth);
    }

    private static JsonObject forMobile(LoopbackServer s, JsonObject device, String mobileDeviceId) {
        JsonObject copy = device.deepCopy();
        JsonObject auth = auths(s).get(str(device, "cid") + "/" + mobileDeviceId);
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("auth_type", 1);
        }
        copy.add("auth_info", auth);
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The server's reply envelope: code, msg and, when given, data. */
    static LoopbackServer.Response result(int code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", GSON.toJsonTree(data));
        return new LoopbackServer.Response(200, "application/json; charset=utf-8",
                out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
