// Stand-in for the app's own cloud server, start's endpoints: the home screen's app list and the
// app's upgrade check and the published package's file, and the privacy and service pages that the
// agreement check dates, answered from what the server holds (state "homeApps", "upgrade",
// "upgradePackage", "agreementModified").
package loopback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StartRoutes {
    private static final Gson GSON = new Gson();

    private StartRoutes() {
    }

    public static void register(LoopbackServer s) {
        s.state.putIfAbsent("homeApps", new ArrayList<JsonObject>());
        s.on("/op/list-mobile-home-apps", req -> {
            @SuppressWarnings("unchecked")
            List<JsonObject> apps = (List<JsonObject>) s.state.get("homeApps");
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(apps));
            return DevicesRoutes.result(0, "success", data);
        });
        // The latest published version, if one was published; none means nothing to upgrade to.
        s.on("/ota/upgrade/latest", req -> DevicesRoutes.result(0, "success", s.state.get("upgrade")));
        // The published version's package, which its download_url names.
        s.on("/ota/upgrade/package", req -> s.state.get("upgradePackage") instanceof byte[]
                ? new LoopbackServer.Response(200, "application/vnd.android.package-archive", (byte[]) s.state.get("upgradePackage"))
                : new LoopbackServer.Response(404, "text/plain", new byte[0]));
        // The privacy policy and the service agreement, last modified when "agreementModified" says
        // (ms since the epoch; the epoch until a change is published).
        s.state.putIfAbsent("agreementModified", 0L);
        for (String page : new String[]{"privacy", "service"}) {
            s.on("/statics/server/xiaokuhulian_" + page + ".html", req -> {
                LoopbackServer.Response res = new LoopbackServer.Response(200, "text/html; charset=utf-8",
                        ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
                res.headers.put("Last-Modified", DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        .format(Instant.ofEpochMilli((Long) s.state.get("agreementModified")).atOffset(ZoneOffset.UTC)));
                return res;
            });
        }
    }
}
