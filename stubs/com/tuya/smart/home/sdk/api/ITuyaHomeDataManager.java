// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ITuyaHomeDataManager {

    public DeviceBean getDeviceBean(String devId) {
        return StandInCloud.device(devId);
    }

    public HomeBean getHomeBean(long homeId) {
        return StandInCloud.home(homeId);
    }
}
