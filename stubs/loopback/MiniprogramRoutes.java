// Stand-in for the app's mini-program server (the /mp/* API and the bundle files it serves), on the
// loopback server. It keeps a catalogue of published mini programs and, per access token, the user's
// added list, recent uses and downloads, in s.state.
package loopback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MiniprogramRoutes {
    private static final String CATALOGUE = "mp.catalogue";
    private static final String BUNDLES = "mp.bundles";
    private static final String USERS = "mp.users";
    private static final Gson GSON = new Gson();

    private MiniprogramRoutes() {
    }

    /** A user's lists: added mini programs, recent uses (latest first), download count per id. */
    public static final class UserLists {
        public final List<Long> added = new ArrayList<>();
        public final List<Long> recent = new ArrayList<>();
        public final Map<Long, Integer> downloads = new LinkedHashMap<>();
    }

    public static void register(LoopbackServer s) {
        s.state.putIfAbsent(CATALOGUE, new LinkedHashMap<Long, Map<String, Object>>());
        s.state.putIfAbsent(BUNDLES, new LinkedHashMap<String, String>());
        s.state.putIfAbsent(USERS, new LinkedHashMap<String, UserLists>());

        s.on("/mp/miniprogram-info", r -> {
            Map<String, Object> mp = r.params().containsKey("mp_id")
                    ? catalogue(s).get(parseId(r.params().get("mp_id"))) : byCode(s, r.params().get("mp_code"));
            return mp == null ? fail(404, "mini program not found") : ok(mp);
        });
        s.on("/mp/user-recommended-miniprograms", r -> list(new ArrayList<>(catalogue(s).values())));
        s.on("/mp/user-list-miniprograms", r -> list(byIds(s, user(s, r.params()).added)));
        s.on("/mp/user-list-recent-uses", r -> list(byIds(s, user(s, r.params()).recent)));
        s.on("/mp/user-search-miniprograms", r -> list(search(s, r.params().get("search_text"))));
        s.on("/mp/user-search-predictions", r -> {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> mp : search(s, r.params().get("search_text"))) names.add((String) mp.get("mp_name"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", names);
            return ok(data);
        });
        s.on("/mp/user-add-miniprogram", r -> userChange(s, r, (u, id) -> {
            if (!u.added.contains(id)) u.added.add(id);
        }));
        s.on("/mp/user-remove-miniprogram", r -> userChange(s, r, (u, id) -> u.added.remove(id)));
        s.on("/mp/user-report-use", r -> userChange(s, r, (u, id) -> {
            u.recent.remove(id);
            u.recent.add(0, id);
        }));
        s.on("/mp/user-report-download", r -> userChange(s, r, (u, id) -> u.downloads.merge(id, 1, Integer::sum)));
        s.on("/mp/bundle/*", r -> {
            String bundle = bundles(s).get(r.path);
            return bundle == null ? new LoopbackServer.Response(404, "text/plain", new byte[0])
                    : new LoopbackServer.Response(200, "application/javascript", bundle.getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * Publishes a version of a mini program (the developer side of the server): its bundle is served
     * at the returned URL and the catalogue entry points at it.
     */
    public static String publish(LoopbackServer s, long id, String code, String name, String intro,
                                 String version, String bundleJs) {
        String path = "/mp/bundle/" + id + "/" + version + ".js";
        bundles(s).put(path, bundleJs);
        Map<String, Object> mp = new LinkedHashMap<>();
        mp.put("mp_id", id);
        mp.put("mp_code", code);
        mp.put("mp_name", name);
        mp.put("mp_alias", name);
        mp.put("mp_logo", s.baseUrl() + "/mp/logo/" + id + ".png");
        mp.put("mp_intro", intro);
        mp.put("mp_version", version);
        mp.put("mp_bundle", s.baseUrl() + path);
        mp.put("dev_name", "loopback");
        mp.put("dev_type", "personal");
        catalogue(s).put(id, mp);
        return s.baseUrl() + path;
    }

    /** The lists the server keeps for an access token. */
    public static UserLists userLists(LoopbackServer s, String accessToken) {
        return users(s).computeIfAbsent(String.valueOf(accessToken), k -> new UserLists());
    }

    private interface Change {
        void apply(UserLists user, long id);
    }

    private static LoopbackServer.Response userChange(LoopbackServer s, LoopbackServer.Request r, Change change) {
        JsonObject body = r.body.isEmpty() ? new JsonObject() : JsonParser.parseString(r.body).getAsJsonObject();
        if (!body.has("mp_id")) return fail(400, "mp_id is required");
        long id = body.get("mp_id").getAsLong();
        if (!catalogue(s).containsKey(id)) return fail(404, "mini program not found");
        String token = body.has("access_token") && !body.get("access_token").isJsonNull()
                ? body.get("access_token").getAsString() : r.params().get("access_token");
        synchronized (s.state) {
            change.apply(userLists(s, token), id);
        }
        return ok(null);
    }

    private static List<Map<String, Object>> search(LoopbackServer s, String text) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return found;
        String needle = text.trim().toLowerCase(Locale.ROOT);
        for (Map<String, Object> mp : catalogue(s).values()) {
            String hay = (mp.get("mp_name") + " " + mp.get("mp_alias") + " " + mp.get("mp_intro")).toLowerCase(Locale.ROOT);
            if (hay.contains(needle)) found.add(mp);
        }
        return found;
    }

    private static List<Map<String, Object>> byIds(LoopbackServer s, List<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : new ArrayList<>(ids)) {
            Map<String, Object> mp = catalogue(s).get(id);
            if (mp != null) list.add(mp);
        }
        return list;
    }

    private static Map<String, Object> byCode(LoopbackServer s, String code) {
        for (Map<String, Object> mp : catalogue(s).values()) {
            if (mp.get("mp_code").equals(code)) return mp;
        }
        return null;
    }

    private static UserLists user(LoopbackServer s, Map<String, String> params) {
        return userLists(s, params.get("access_token"));
    }

    private static long parseId(String raw) {
        try {
            return raw == null ? -1 : Long.parseLong(raw);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static LoopbackServer.Response list(List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items);
        return ok(data);
    }

    private static LoopbackServer.Response ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "success");
        if (data != null) body.put("data", data);
        return LoopbackServer.Response.json(GSON.toJson(body));
    }

    private static LoopbackServer.Response fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return LoopbackServer.Response.json(GSON.toJson(body));
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, Map<String, Object>> catalogue(LoopbackServer s) {
        return (Map<Long, Map<String, Object>>) s.state.get(CATALOGUE);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> bundles(LoopbackServer s) {
        return (Map<String, String>) s.state.get(BUNDLES);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, UserLists> users(LoopbackServer s) {
        return (Map<String, UserLists>) s.state.get(USERS);
    }
}
