// Stand-in for the app's account server (login by SMS code with an image captcha when asked,
// third-party login, user info, binding a mobile, renewing a cancelled account): part of the
// loopback server (see LoopbackServer). Users, tokens and pending codes are kept in s.state.
package loopback;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import app.support.AesUtils;
import config2.AppConfig;

public final class AccountRoutes {
    /** Error codes the app's code branches on. */
    public static final int NEED_IMAGE_CAPTCHA = 20223;
    public static final int TOKEN_INVALID = 20121;
    public static final int MOBILE_HAS_ACCOUNT = 10006;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    /** A user the server holds; serialised as the profile the app reads. */
    public static final class User {
        public String open_id;
        public String mobile;
        public String nick_name;
        public String avatar = "";
        public int gender;
        public Map<String, Object> external_info = new LinkedHashMap<>();
        public transient boolean cancelled;
        public transient String thirdPartyKey;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> table(LoopbackServer s, String name) {
        return (Map<String, V>) s.state.computeIfAbsent("account." + name, k -> new ConcurrentHashMap<String, V>());
    }

    /** Users by open_id. */
    public static Map<String, User> users(LoopbackServer s) {
        return table(s, "users");
    }

    /** The last SMS code sent to each mobile and not used yet (what the user's phone received). */
    public static Map<String, String> smsCodes(LoopbackServer s) {
        return table(s, "sms");
    }

    /** The image captcha last shown to each client. */
    public static Map<String, String> imageCodes(LoopbackServer s) {
        return table(s, "image");
    }

    private static Map<String, String> tokens(LoopbackServer s) {
        return table(s, "tokens");
    }

    public static void register(LoopbackServer s) {
        s.on("/skyapi/common/getValidCode", req -> signed(req, p -> {
            String code = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
            imageCodes(s).put(p.get("client_id"), code);
            return new LoopbackServer.Response(200, "image/png",
                    png(code, intOr(p.get("width"), 152), intOr(p.get("height"), 56)));
        }));
        s.on("/skyapi/common/captcha-newV2", req -> signed(req, p -> {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return DevicesRoutes.result(20001, "手机号码格式错误", null);
            String image = p.get("captcha");
            if (image == null) {
                // A second code for the same mobile, before the first was used, needs an image captcha.
                if (smsCodes(s).containsKey(mobile)) return DevicesRoutes.result(NEED_IMAGE_CAPTCHA, "请输入图片验证码", null);
            } else {
                String expected = imageCodes(s).remove(p.get("client_id"));
                if (expected == null || !expected.equalsIgnoreCase(image)) return DevicesRoutes.result(20224, "图片验证码错误", null);
            }
            smsCodes(s).put(mobile, randomCode("0123456789", 6));
            return DevicesRoutes.result(0, "ok", null);
        }));
        s.on("/skyapi/user/login/mobileV2", req -> signed(req, p -> {
            String mobile = p.get("mobile");
            if (!useSmsCode(s, mobile, p.get("captcha"))) return error(400, 20225, "验证码错误");
            User user = findByMobile(s, mobile);
            if (user == null) user = newUser(s, mobile, "用户" + mobile.substring(7), null);
            return json(loginInfo(s, user));
        }));
        s.on("/api/user/info", req -> signed(req, p -> userInfo(s, p.get("access_token"))));
        s.on("/api/user/info-app", req -> signed(req, p -> userInfo(s, p.get("access_token"))));
        s.on("/oauth2/app-login", req -> signed(req, p -> {
            String key = p.get("loginType") + ":" + p.get("openId");
            if (p.get("openId") == null) return DevicesRoutes.result(20002, "缺少第三方账号", null);
            User user = null;
            for (User u : users(s).values()) if (key.equals(u.thirdPartyKey)) user = u;
            if (user == null) {
                user = newUser(s, null, p.getOrDefault("nikeName", ""), key);
                user.avatar = p.getOrDefault("iconUrl", "");
            }
            return DevicesRoutes.result(0, "ok", loginInfo(s, user));
        }));
        s.on("/api/user/bind/mobile-appV2", req -> signed(req, p -> {
            User user = byToken(s, p.get("access_token"));
            if (user == null) return DevicesRoutes.result(TOKEN_INVALID, "登录已失效", null);
            String key = AppConfig.getEncryptKey();
            String mobile = AesUtils.decrypt(p.get("mobile"), key);
            String code = AesUtils.decrypt(p.get("captcha"), key);
            if (!useSmsCode(s, mobile, code)) return DevicesRoutes.result(20225, "验证码错误", null);
            if (findByMobile(s, mobile) != null) return DevicesRoutes.result(MOBILE_HAS_ACCOUNT, "手机号已存在账号", null);
            user.mobile = mobile;
            return DevicesRoutes.result(0, "ok", loginInfo(s, user));
        }));
        s.on("/accountCenter/renewAccount", req -> signed(req, p -> {
            User user = p.get("open_id") == null ? null : users(s).get(p.get("open_id"));
            if (user == null) return DevicesRoutes.result(20004, "账号不存在", null);
            user.cancelled = false;
            return DevicesRoutes.result(0, "ok", loginInfo(s, user));
        }));
        s.on("/api/user/exchange-tp-token", req -> signed(req, p -> {
            if (byToken(s, p.get("access_token")) == null) return error(401, TOKEN_INVALID, "登录已失效");
            Map<String, Object> tp = new LinkedHashMap<>();
            tp.put("tp_token", UUID.randomUUID().toString());
            tp.put("expires_in", "7200");
            return json(tp);
        }));
    }

    /** Marks a user's account as cancelled (what /accountCenter/askCancel does on the web). */
    public static void cancel(LoopbackServer s, String mobile) {
        User user = findByMobile(s, mobile);
        if (user != null) user.cancelled = true;
    }

    private interface Handler {
        LoopbackServer.Response handle(Map<String, String> params) throws Exception;
    }

    /**
     * Checks the request's sign (RequestParamsBuilder's rule) before handling it: over the query
     * with its form body (buildQueryWithBody), or over the query alone (buildQuery).
     */
    private static LoopbackServer.Response signed(LoopbackServer.Request req, Handler handler) throws Exception {
        Map<String, String> params = req.params();
        String sign = params.remove("sign");
        Map<String, String> query = new TreeMap<>(req.query);
        query.remove("sign");
        if (sign == null || !(sign.equals(sign(params)) || sign.equals(sign(query)))) {
            return error(400, 10001, "签名错误");
        }
        return handler.handle(params);
    }

    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.append(AppConfig.getServerKey()).toString());
    }

    private static boolean useSmsCode(LoopbackServer s, String mobile, String code) {
        return mobile != null && code != null && smsCodes(s).remove(mobile, code);
    }

    private static User findByMobile(LoopbackServer s, String mobile) {
        for (User u : users(s).values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    static User byToken(LoopbackServer s, String token) {
        String openId = token == null ? null : tokens(s).get(token);
        return openId == null ? null : users(s).get(openId);
    }

    private static User newUser(LoopbackServer s, String mobile, String nickName, String thirdPartyKey) {
        User user = new User();
        user.open_id = UUID.randomUUID().toString().replace("-", "");
        user.mobile = mobile;
        user.nick_name = nickName;
        user.thirdPartyKey = thirdPartyKey;
        users(s).put(user.open_id, user);
        return user;
    }

    private static Map<String, Object> loginInfo(LoopbackServer s, User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens(s).put(token, user.open_id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("access_token", token);
        info.put("open_id", user.open_id);
        info.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        info.put("token_type", "bearer");
        info.put("expires_in", "2592000");
        info.put("is_cancel", user.cancelled);
        return info;
    }

    private static LoopbackServer.Response userInfo(LoopbackServer s, String token) {
        User user = byToken(s, token);
        if (user == null) return error(401, TOKEN_INVALID, "登录已失效");
        return json(user);
    }

    private static LoopbackServer.Response json(Object body) {
        return LoopbackServer.Response.json(GSON.toJson(body));
    }

    private static LoopbackServer.Response error(int status, int code, String msg) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("code", code);
        resp.put("msg", msg);
        return new LoopbackServer.Response(status, "application/json; charset=utf-8",
                GSON.toJson(resp).getBytes(StandardCharsets.UTF_8));
    }

    private static String randomCode(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static int intOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The captcha drawn as a PNG, dark text on a light ground. */
    private static byte[] png(String code, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1F3A93));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, height * 2 / 3));
        g.drawString(code, width / 8, height * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
