// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;

public class ITuyaActivator {
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        if (!StandInCloud.isHomeOfCurrentUser(homeId)) {
            callback.onFailure("PERMISSION_DENIED", "not a home of the signed-in user");
            return;
        }
        callback.onSuccess(StandInCloud.newToken(homeId));
    }

    public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
        return new ITuyaCameraDevActivator(builder);
    }
}
