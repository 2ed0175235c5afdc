// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class ITuyaPush {

    public void registerDevice(String aliasId, String pushProvider, IResultCallback callback) {
        if (StandInCloud.currentUser() == null) {
            callback.onError("USER_SESSION_LOSS", "not logged in");
            return;
        }
        StandInCloud.registerPush(aliasId, pushProvider);
        callback.onSuccess();
    }
}
