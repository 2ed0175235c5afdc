// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

public class ITuyaHome {
    private final long homeId;

    public ITuyaHome(long homeId) {
        this.homeId = homeId;
    }

    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        if (!StandInCloud.isHomeOfCurrentUser(homeId)) callback.onError("PERMISSION_DENIED", "no such home");
        else callback.onSuccess(detail(StandInCloud.home(homeId)));
    }

    /** The cloud's answer is a snapshot: a new home bean whose device beans are copies, not the SDK's live ones. */
    private static HomeBean detail(HomeBean home) {
        java.util.List<DeviceBean> copies = new java.util.ArrayList<>();
        for (DeviceBean d : home.getDeviceList()) {
            DeviceBean copy = new DeviceBean(d.getDevId(), d.getName());
            copy.setIsOnline(d.getIsOnline());
            copy.setIp(d.getIp());
            copy.setTimezoneId(d.getTimezoneId());
            copy.getDps().putAll(d.getDps());
            copy.setSchemaMap(d.getSchemaMap());
            copies.add(copy);
        }
        HomeBean answer = new HomeBean();
        answer.setHomeId(home.getHomeId());
        answer.setName(home.getName());
        answer.setLon(home.getLon());
        answer.setLat(home.getLat());
        answer.setGeoName(home.getGeoName());
        answer.setDeviceList(copies);
        return answer;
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
