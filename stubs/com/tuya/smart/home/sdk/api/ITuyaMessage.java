// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.util.ArrayList;
import java.util.List;

/** The account's message centre: alarm messages and do-not-disturb periods. */
public class ITuyaMessage {

    public void deleteMessages(List<String> ids, IBooleanCallback callback) {
        if (StandInCloud.currentUser() == null) {
            callback.onError("USER_SESSION_LOSS", "not logged in");
            return;
        }
        StandInCloud.deleteMessages(ids);
        callback.onSuccess();
    }

    public void getDeviceDNDSetting(ITuyaDataCallback<Boolean> callback) {
        callback.onSuccess(StandInCloud.dndEnabled());
    }

    public void setDeviceDNDSetting(boolean open, ITuyaDataCallback<Boolean> callback) {
        StandInCloud.setDndEnabled(open);
        callback.onSuccess(true);
    }

    /** devIds is a JSON array of device ids; answers the new period's id. */
    public void addDNDWithStartTime(String startTime, String endTime, String devIds, String loops,
                                    ITuyaDataCallback<Long> callback) {
        List<String> ids;
        try {
            ids = JSON.parseArray(devIds, String.class);
        } catch (RuntimeException e) {
            callback.onError("PARAM_ERROR", "devIds");
            return;
        }
        callback.onSuccess(StandInCloud.addDnd(startTime, endTime, loops, ids));
    }

    public void removeDNDWithTimerId(long timerId, com.tuya.smart.sdk.api.IBooleanCallback callback) {
        if (StandInCloud.removeDnd(timerId)) callback.onSuccess();
        else callback.onError("NOT_FOUND", "no such period");
    }

    public void getDNDList(ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback) {
        callback.onSuccess(new ArrayList<>(StandInCloud.dndList()));
    }
}
