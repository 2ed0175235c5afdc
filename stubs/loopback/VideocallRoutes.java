// Loopback stand-in for the contact and video-call token server: video-call accounts (one per
// device: phone, TV, pad), friend relations with their request states, remarks, pushes to TVs,
// call logs, RTM/RTC tokens and call rooms. Replies are {"code":0,"msg":"","data":...}.
package loopback;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class VideocallRoutes {
    public static final int AGREE = 1, REFUSE = 2, WAIT_MINE = -1, WAIT_OTHER = 0, SELF = 4;

    /** A user of the app (selsarix account) with the video-call accounts of their devices. */
    public static final class User {
        public String selsarixOpenId;
        public String mobile;
        public String nickName;
        public String extData;
        public final List<String> tokens = new CopyOnWriteArrayList<>();
        public final List<Device> devices = new CopyOnWriteArrayList<>();
        /** Relations by the friend's selsarixOpenId. */
        public final Map<String, Relation> friends = new LinkedHashMap<>();
    }

    public static final class Device {
        public String yxOpenId;
        public long yxAccountId;
        /** The same account id, under the name a contact's device list carries it (MemberConverter). */
        public String friendYxAccountId;
        public String yxRegisterCode;
        public String yxRegisterType;
        public String yxNickName;
        public String yxModel;
        public String yxChip;
        public String channelSize = "1";
        public String extData;
        public boolean isSupportHomeCare;
        public String rtmToken;
    }

    public static final class Relation {
        public int rlsFlag;
        public String remark;
    }

    /** Everything the server holds; kept in LoopbackServer.state under "videocall". */
    public static final class Data {
        public final Map<String, User> users = new LinkedHashMap<>();
        public final List<Map<String, String>> pushes = new CopyOnWriteArrayList<>();
        public final List<Map<String, String>> callLogs = new CopyOnWriteArrayList<>();
        public final AtomicLong nextAccountId = new AtomicLong(10001);
    }

    private static final Gson gson = new Gson();

    private VideocallRoutes() {
    }

    public static Data data(LoopbackServer s) {
        return (Data) s.state.computeIfAbsent("videocall", k -> new Data());
    }

    /** Registers an app user (as the account server would), known by open id and access token. */
    public static synchronized User addUser(LoopbackServer s, String openId, String accessToken, String mobile, String nickName) {
        User u = new User();
        u.selsarixOpenId = openId;
        u.mobile = mobile;
        u.nickName = nickName;
        if (accessToken != null) u.tokens.add(accessToken);
        data(s).users.put(openId, u);
        return u;
    }

    /** A device (TV, pad, phone) on which the user is logged in to the video-call app. */
    public static synchronized Device addDevice(LoopbackServer s, User u, String type, String nickName, boolean homeCare) {
        Device d = new Device();
        long id = data(s).nextAccountId.getAndIncrement();
        d.yxAccountId = id;
        d.friendYxAccountId = String.valueOf(id);
        d.yxOpenId = "yx" + id;
        d.yxRegisterCode = String.valueOf(80000000L + id);
        d.yxRegisterType = type;
        d.yxNickName = nickName;
        d.isSupportHomeCare = homeCare;
        d.rtmToken = UUID.randomUUID().toString();
        u.devices.add(d);
        return d;
    }

    public static void register(LoopbackServer s) {
        data(s);
        s.on("/videocall/account/userInfo", r -> {
            synchronized (VideocallRoutes.class) {
                User u = user(s, r.params().get("accessToken"));
                if (u == null) u = user(s, r.headers.get("token"));
                if (u == null) return fail(401, "登录已失效");
                String type = r.params().getOrDefault("yxRegisterType", "mobile");
                Device d = null;
                for (Device x : u.devices) if (type.equals(x.yxRegisterType)) d = x;
                if (d == null) d = addDevice(s, u, type, u.nickName, false);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("selsarixOpenId", u.selsarixOpenId);
                info.put("yxOpenId", d.yxOpenId);
                info.put("yxAccountId", d.yxAccountId);
                info.put("yxRegisterCode", d.yxRegisterCode);
                info.put("yxRegisterType", d.yxRegisterType);
                info.put("yxNickName", d.yxNickName);
                info.put("channelSize", d.channelSize);
                info.put("rtmToken", d.rtmToken);
                return ok(info);
            }
        });
        s.on("/videocall/friend/list", r -> {
            synchronized (VideocallRoutes.class) {
                User u = user(s, r.params().get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                List<Map<String, Object>> list = new ArrayList<>();
                if (!u.devices.isEmpty()) list.add(contact(u, SELF, null));
                for (Map.Entry<String, Relation> e : u.friends.entrySet()) {
                    User f = data(s).users.get(e.getKey());
                    if (f != null) list.add(contact(f, e.getValue().rlsFlag, e.getValue().remark));
                }
                if (list.isEmpty()) return fail(1, "\u6c92\u6709\u67e5\u8be2\u5230\u6570\u636e");
                return ok(list);
            }
        });
        s.on("/videocall/friend/add", r -> {
            synchronized (VideocallRoutes.class) {
                Map<String, String> p = r.params();
                User u = user(s, p.get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                User f = byMobile(s, p.get("mobile"));
                if (f == null) return fail(1, "该号码未注册");
                if (f == u) return fail(1, "不能添加自己");
                Relation mine = u.friends.get(f.selsarixOpenId);
                if (mine != null && mine.rlsFlag == AGREE) return fail(1, "已经是联系人");
                boolean force = "1".equals(p.get("isForceAdd"));
                mine = new Relation();
                mine.rlsFlag = force ? AGREE : WAIT_OTHER;
                mine.remark = p.get("remark");
                u.friends.put(f.selsarixOpenId, mine);
                Relation theirs = f.friends.computeIfAbsent(u.selsarixOpenId, k -> new Relation());
                theirs.rlsFlag = force ? AGREE : WAIT_MINE;
                return ok(contact(f, mine.rlsFlag, mine.remark));
            }
        });
        s.on("/videocall/friend/agree", r -> {
            synchronized (VideocallRoutes.class) {
                Map<String, String> p = r.params();
                User u = user(s, p.get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                User f = data(s).users.get(p.get("friendSelsarixOpenId"));
                Relation mine = f == null ? null : u.friends.get(f.selsarixOpenId);
                if (mine == null || mine.rlsFlag != WAIT_MINE) return fail(1, "没有待处理的申请");
                int flag = "1".equals(p.get("isAgree")) ? AGREE : REFUSE;
                mine.rlsFlag = flag;
                Relation theirs = f.friends.get(u.selsarixOpenId);
                if (theirs != null) theirs.rlsFlag = flag;
                return ok(contact(f, flag, mine.remark));
            }
        });
        s.on("/videocall/friend/isFriend", r -> {
            synchronized (VideocallRoutes.class) {
                Map<String, String> p = r.params();
                User u = user(s, p.get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                User f = data(s).users.get(p.get("friendSelsarixOpenId"));
                if (f == u && f != null) return ok(contact(f, SELF, null));
                Relation mine = f == null ? null : u.friends.get(f.selsarixOpenId);
                if (mine == null || mine.rlsFlag != AGREE) return fail(1, "非好友关系");
                return ok(contact(f, AGREE, mine.remark));
            }
        });
        s.on("/videocall/friend/delete", r -> {
            synchronized (VideocallRoutes.class) {
                Map<String, String> p = r.params();
                User u = user(s, p.get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                User f = data(s).users.get(p.get("friendSelsarixOpenId"));
                if (f == null) f = byMobile(s, p.get("friendMobile"));
                if (f == null || u.friends.remove(f.selsarixOpenId) == null) return fail(1, "非联系人关系");
                f.friends.remove(u.selsarixOpenId);
                return ok(contact(f, 3, null));
            }
        });
        s.on("/videocall/friend/remark", r -> {
            synchronized (VideocallRoutes.class) {
                Map<String, String> p = r.params();
                User u = user(s, p.get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                Relation mine = u.friends.get(p.get("friendSelsarixOpenId"));
                if (mine == null) return fail(1, "非联系人关系");
                mine.remark = p.get("yxNickName");
                return ok("true");
            }
        });
        s.on("/videocall/account/byOpenId", r -> {
            synchronized (VideocallRoutes.class) {
                User f = data(s).users.get(r.params().get("selsarixOpenId"));
                if (f == null) return fail(1, "\u6c92\u6709\u67e5\u8be2\u5230\u6570\u636e");
                return ok(contact(f, 0, null));
            }
        });
        s.on("/videocall/account/byMobile", r -> {
            synchronized (VideocallRoutes.class) {
                User f = byMobile(s, r.params().get("mobile"));
                if (f == null) return fail(1, "\u6c92\u6709\u67e5\u8be2\u5230\u6570\u636e");
                return ok(contact(f, 0, null));
            }
        });
        s.on("/videocall/push/tv", r -> {
            synchronized (VideocallRoutes.class) {
                Map<String, String> p = r.params();
                Device tv = byRegisterCode(s, p.get("deviceId"));
                boolean delivered = tv != null && "tv".equals(tv.yxRegisterType);
                if (delivered) data(s).pushes.add(p);
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("code", delivered ? 1 : 0);
                return ok(res);
            }
        });
        s.on("/videocall/push/upgrade", r -> {
            Map<String, String> p = r.params();
            if (!signed(p)) return fail(1, "签名错误");
            data(s).pushes.add(p);
            return ok("true");
        });
        s.on("/videocall/call/log", r -> {
            data(s).callLogs.add(r.params());
            return ok("true");
        });
        s.on("/videocall/account/extData", r -> {
            synchronized (VideocallRoutes.class) {
                User u = user(s, r.params().get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                u.extData = r.params().get("extData");
                return ok("true");
            }
        });
        s.on("/videocall/account/deleteDevice", r -> {
            synchronized (VideocallRoutes.class) {
                User u = user(s, r.params().get("accessToken"));
                if (u == null) return fail(401, "登录已失效");
                String id = r.params().get("yxAccountId");
                boolean removed = u.devices.removeIf(d -> String.valueOf(d.yxAccountId).equals(id) || d.yxOpenId.equals(id));
                if (!removed) return fail(1, "设备不存在");
                return ok("true");
            }
        });
        s.on("/videocall/account/logout", r -> ok("true"));
        s.on("/videocall/token", r -> {
            Map<String, String> p = r.params();
            if (!signed(p)) return fail(1, "签名错误");
            String type = p.get("type");
            Map<String, Object> res = new LinkedHashMap<>();
            String token = type + "-" + p.get("openId") + "-" + p.get("channelName") + "-" + UUID.randomUUID();
            res.put("rtc".equals(type) ? "rtcToken" : "rtmToken", token);
            return ok(res);
        });
        LoopbackServer.Route room = r -> {
            Map<String, String> p = r.params();
            if (!signed(p)) return fail(1, "签名错误");
            long sent = Long.parseLong(p.getOrDefault("messageTime", "0"));
            long timeout = Long.parseLong(p.getOrDefault("timeOut", "0")) * 1000L;
            return ok(System.currentTimeMillis() - sent <= timeout ? "true" : "false");
        };
        s.on("/videocall/room/check", room);
        s.on("/videocall/room/status", room);
        s.on("/videocall/version/config", r -> {
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("tvMinVersionName", "3.7");
            res.put("phoneMinVersionName", "2.3");
            return ok(res);
        });
    }

    private static Map<String, Object> contact(User f, int flag, String remark) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("friendSelsarixOpenId", f.selsarixOpenId);
        c.put("mobile", f.mobile);
        c.put("friendRemark", remark != null ? remark : f.nickName);
        c.put("friendIsRegister", f.devices.isEmpty() ? "0" : "1");
        c.put("rlsFlag", flag);
        c.put("extData", f.extData);
        c.put("yxAccounts", f.devices);
        return c;
    }

    private static User user(LoopbackServer s, String tokenOrId) {
        if (tokenOrId == null || tokenOrId.isEmpty()) return null;
        for (User u : data(s).users.values()) {
            if (u.selsarixOpenId.equals(tokenOrId) || u.tokens.contains(tokenOrId)) return u;
        }
        // The contact server shares the account server's users: an account's token or open id
        // makes that user known here.
        AccountRoutes.User a = AccountRoutes.byToken(s, tokenOrId);
        if (a == null) a = AccountRoutes.users(s).get(tokenOrId);
        if (a == null) return null;
        User u = data(s).users.get(a.open_id);
        if (u == null) u = addUser(s, a.open_id, null, a.mobile, a.nick_name);
        if (!tokenOrId.equals(a.open_id)) u.tokens.add(tokenOrId);
        return u;
    }

    private static User byMobile(LoopbackServer s, String mobile) {
        if (mobile == null) return null;
        for (User u : data(s).users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    private static Device byRegisterCode(LoopbackServer s, String code) {
        for (User u : data(s).users.values())
            for (Device d : u.devices) if (d.yxRegisterCode.equals(code)) return d;
        return null;
    }

    /** The app signs with MD5 over the sorted parameters (ke.SignUtil). */
    static boolean signed(Map<String, String> p) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if ("sign".equals(e.getKey())) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
        return hex.toString().equals(p.get("sign"));
    }

    private static LoopbackServer.Response ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "");
        body.put("data", data);
        return LoopbackServer.Response.json(gson.toJson(body));
    }

    private static LoopbackServer.Response fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return LoopbackServer.Response.json(gson.toJson(body));
    }
}
