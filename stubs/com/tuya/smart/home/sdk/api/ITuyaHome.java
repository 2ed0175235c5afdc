// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

public class ITuyaHome {
    private final long homeId;

    public ITuyaHome(long homeId) {
        this.homeId = homeId;
    }

    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        if (!StandInCloud.isHomeOfCurrentUser(homeId)) callback.onError("PERMISSION_DENIED", "no such home");
        else callback.onSuccess(StandInCloud.home(homeId));
    }

    public HomeBean getHomeBean() {
        return StandInCloud.home(homeId);
    }

    public void registerHomeStatusListener(ITuyaHomeStatusListener listener) {
        if (listener != null) StandInCloud.homeListeners(homeId).add(listener);
    }

    public void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener) {
        StandInCloud.homeListeners(homeId).remove(listener);
    }
}
