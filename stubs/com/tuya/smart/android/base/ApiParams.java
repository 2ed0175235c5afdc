// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** One call of the vendor cloud API: name, version and posted fields. */
public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new LinkedHashMap<>();
    private boolean sessionRequire;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }
}
