/*
 * Builds version 1.0 API requests for the browser bridge and sends them asynchronously through the
 * inherited Business request methods, passing each result to the caller's listener. Most calls
 * hand back a raw JSONObject, and the whitelist call is parsed into WhiteListData. Only the
 * config-host request is marked as needing a session, and only the domain query carries post data.
 */
package com.tuya.smart.jsbridge.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.jsbridge.data.WhiteListData;

public class BrowserBusiness extends Business {
    private final static String API_TOKEN_GET = "tuya.m.token.get";
    /**
     * The two literals are joined at compile time, so the constant is one ordinary API name.
     */
    private final static String API_STORAGE_UPLOAD_SIGN = "tuya.m.storage" +
            ".upload.sign";
    private final static String API_GET_CONFIG_HOST = "tuya.m.client.conf.get";

    private final static String API_URL_GET_CONFIG_HOST = "tuya.m.client" +
            ".url.conf.get";

    private final static String API_DOMAIN_QUERY = "tuya.ia.app.domain.query";

    private final static String API_SERVICE_MOBILE_VOICE_TIMES_COUNT = "tuya.m.mobile.voice.times.count";

    public void getToken(ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams(API_TOKEN_GET, "1.0");
        asyncRequest(params, listener);
    }

    public void getConfigHost(ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams(API_GET_CONFIG_HOST, "1.0");
        // This is the only request here flagged as needing a logged-in session.
        params.setSessionRequire(true);
        asyncRequest(params, listener);
    }

    public void getHostWhiteList(ResultListener<WhiteListData> listener) {
        ApiParams apiParams = new ApiParams(API_URL_GET_CONFIG_HOST,
                "1.0");
        // Uses the typed overload below, so the response is converted to WhiteListData before it
        // reaches the listener.
        asyncRequest(apiParams, WhiteListData.class, listener);
    }

    public void getBuyTelServiceQueue(ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_DOMAIN_QUERY, "1.0");
        // The query is narrowed to the mobile_alarm business code, and the caller reads the
        // domains from the raw JSON.
        apiParams.putPostData("bizCode", "mobile_alarm");
        asyncRequest(apiParams, listener);
    }

    public void getTelServiceCount(ResultListener<JSONObject> listener) {
        asyncRequest(new ApiParams(API_SERVICE_MOBILE_VOICE_TIMES_COUNT, "1.0"), listener);
    }

    /**
     * Convenience overload that passes null as the third argument of the inherited four-argument
     * asyncRequest, so typed calls need only params, target class and listener.
     */
    public <T> void asyncRequest(ApiParams apiParams, Class<T> clazz, ResultListener<T> resultListener) {
        asyncRequest(apiParams, clazz, null, resultListener);
    }
}
