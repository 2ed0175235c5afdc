// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.api.ITuyaActivator;
import com.tuya.smart.home.sdk.api.ITuyaCameraMqtt;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaMessage;
import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaTimer;

public final class TuyaHomeSdk {
    private static Application application;

    private TuyaHomeSdk() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static ITuyaUser getUserInstance() {
        return new ITuyaUser();
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return new ITuyaHomeManager();
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new ITuyaHome(homeId);
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return new ITuyaHomeDataManager();
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new ITuyaDevice(devId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new ITuyaOta(devId);
    }

    public static ITuyaPush getPushInstance() {
        return new ITuyaPush();
    }

    public static ITuyaCameraMqtt getCameraInstance() {
        return new ITuyaCameraMqtt();
    }

    public static ITuyaMessage getMessageInstance() {
        return new ITuyaMessage();
    }

    public static ITuyaTimer getTimerInstance() {
        return new ITuyaTimer();
    }

    public static ITuyaActivator getActivatorInstance() {
        return new ITuyaActivator();
    }

    public static ITuyaHomeMember getMemberInstance() {
        return new ITuyaHomeMember();
    }
}
