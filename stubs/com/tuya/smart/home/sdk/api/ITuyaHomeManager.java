// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public class ITuyaHomeManager {

    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        if (StandInCloud.currentUser() == null) callback.onError("USER_SESSION_LOSS", "not logged in");
        else callback.onSuccess(StandInCloud.homesOfCurrentUser());
    }

    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        if (StandInCloud.currentUser() == null) callback.onError("USER_SESSION_LOSS", "not logged in");
        else callback.onSuccess(StandInCloud.createHome(name, lon, lat, geoName));
    }
}
