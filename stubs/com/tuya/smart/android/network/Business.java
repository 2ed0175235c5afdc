// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Calls of the vendor cloud API. The stand-in cloud serves no generic API names, so each call
 * fails with API_NOT_FOUND; the SDK classes that the cloud does serve answer directly.
 */
public class Business {

    public interface ResultListener<T> {
        void onSuccess(BusinessResponse response, T result, String apiName);

        void onFailure(BusinessResponse response, T result, String apiName);
    }

    public void asyncRequest(ApiParams params, ResultListener<JSONObject> listener) {
        asyncRequest(params, JSONObject.class, null, listener);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, String key, ResultListener<T> listener) {
        if (listener != null) {
            listener.onFailure(new BusinessResponse(false, "API_NOT_FOUND", params.getApiName()), null, params.getApiName());
        }
    }

    public void onDestroy() {
    }
}
