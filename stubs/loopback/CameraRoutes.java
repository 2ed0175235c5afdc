// Loopback stand-in for the camera part's servers: the VIP "giving" service (gifted camera right)
// and the order service that tells a right's end date. State: s.state "camera.rights" (openId ->
// end date of the camera right), "camera.gifted" (openIds that claimed the gift).
package loopback;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraRoutes {
    /** Days a gifted camera right lasts. */
    static final int GIFT_DAYS = 30;

    private CameraRoutes() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> rights(LoopbackServer s) {
        return (Map<String, String>) s.state.computeIfAbsent("camera.rights", k -> new ConcurrentHashMap<String, String>());
    }

    @SuppressWarnings("unchecked")
    static Set<String> gifted(LoopbackServer s) {
        return (Set<String>) s.state.computeIfAbsent("camera.gifted", k -> ConcurrentHashMap.newKeySet());
    }

    static boolean holds(LoopbackServer s, String openId) {
        String end = openId == null ? null : rights(s).get(openId);
        return end != null && !LocalDate.parse(end.substring(0, 10)).isBefore(LocalDate.now());
    }

    public static void register(LoopbackServer s) {
        s.on("/giving/camera/right/info", req -> {
            String openId = req.query.get("cOpenId");
            if (openId == null || openId.isEmpty()) return LoopbackServer.Response.json("{\"code\":-1,\"msg\":\"cOpenId missing\"}");
            return LoopbackServer.Response.json("{\"code\":" + (holds(s, openId) ? 1 : 0) + "}");
        });
        s.on("/giving/camera/right/receive", req -> {
            String openId = req.query.get("cOpenId");
            if (openId == null || openId.isEmpty()) return LoopbackServer.Response.json("{\"code\":-1,\"msg\":\"cOpenId missing\"}");
            if (!gifted(s).add(openId)) return LoopbackServer.Response.json("{\"code\":2,\"msg\":\"already received\"}");
            rights(s).put(openId, LocalDate.now().plusDays(GIFT_DAYS) + " 23:59:59");
            return LoopbackServer.Response.json("{\"code\":0}");
        });
        s.on("/order-provider/api/v1/user/getRightsOfOtt", req -> {
            String openId = req.params().get("selsarixOpenId");
            if (!holds(s, openId)) return LoopbackServer.Response.json("{\"vip\":false,\"vipStatus\":\"notVip\",\"infos\":[]}");
            return LoopbackServer.Response.json("{\"vip\":true,\"vipStatus\":\"isViping\",\"infos\":[{\"service\":\"ipc\",\"end\":\""
                    + rights(s).get(openId) + "\"}]}");
        });
    }
}
