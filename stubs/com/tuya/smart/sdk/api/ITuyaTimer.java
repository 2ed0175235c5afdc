// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.sdk.api;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;

/** Device timers kept by the stand-in cloud, per task name and device. */
public class ITuyaTimer {
    public void addTimer(TuyaTimerBuilder builder, IResultCallback callback) {
        if (StandInCloud.device(builder.getDevId()) == null) {
            callback.onError("DEVICE_NOT_EXIST", "no device " + builder.getDevId());
            return;
        }
        String time = JSON.parseObject(builder.getActions()).getString("time");
        StandInCloud.timers(builder.getTaskName(), builder.getDevId())
                .add(new Timer(builder.getAliasName(), time, builder.getStatus()));
        callback.onSuccess();
    }

    public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type,
                             ITuyaDataCallback<TimerTask> callback) {
        callback.onSuccess(new TimerTask(new ArrayList<>(StandInCloud.timers(taskName, devId))));
    }

    public void updateCategoryTimerStatus(String taskName, String devId, TimerDeviceTypeEnum type,
                                          TimerUpdateEnum update, IResultCallback callback) {
        java.util.List<Timer> timers = StandInCloud.timers(taskName, devId);
        if (update == TimerUpdateEnum.DELETE) {
            timers.clear();
        } else {
            for (Timer timer : timers) timer.setStatus(update == TimerUpdateEnum.OPEN ? 1 : 0);
        }
        callback.onSuccess();
    }
}
