package app.support;

import java.util.Map;
import java.util.TreeMap;

import config2.AppConfig;

/**
 * Query parameters of the account server: the given values plus client_id and time, signed with
 * sign = md5(key=value pairs of the query and the form body in key order, joined by '&', then the
 * server key).
 */
public class RequestParamsBuilder {

    public static Map<String, Object> buildQuery() {
        return buildQueryWithBody(null, null);
    }

    public static Map<String, Object> create(Map<String, Object> params) {
        return buildQueryWithBody(params, null);
    }

    public static Map<String, Object> createWithExtra(Map<String, Object> params, Map<String, Object> extra) {
        Map<String, Object> query = new TreeMap<>();
        if (extra != null) query.putAll(extra);
        if (params != null) query.putAll(params);
        return buildQueryWithBody(query, null);
    }

    /** Signs the query together with the form body; only the query map is returned. */
    public static Map<String, Object> buildQueryWithBody(Map<String, Object> extra, Map<String, Object> body) {
        Map<String, Object> query = new TreeMap<>();
        if (extra != null) query.putAll(extra);
        query.put("client_id", AppConfig.getClientId());
        query.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> signed = new TreeMap<>(query);
        if (body != null) signed.putAll(body);
        query.put("sign", sign(signed));
        return query;
    }

    static String sign(Map<String, Object> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return Md5Utils.md5(sb.append(AppConfig.getServerKey()).toString());
    }
}
