// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.camera.ipccamerasdk.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The cloud storage of one account's cameras, read from the device data the stand-in cloud holds:
 * "cloud_status" (e.g. 10010), "cloud_key", "cloud_records": [[startSec, endSec], ...] and
 * "cloud_events": [[startSec, endSec, "describe", "snapshot url@key"], ...]. Playing draws no frames.
 */
public class ITYCloudCamera {
    private String devId;
    private int mute = 1;
    private boolean playing;
    private OnP2PCameraListener listener;

    private DeviceBean device(String id) {
        return StandInCloud.device(id);
    }

    private JSONArray rows(String id, String dp) {
        DeviceBean bean = device(id);
        Object value = bean == null ? null : bean.getDps().get(dp);
        if (value instanceof String) value = JSON.parseArray((String) value);
        return value instanceof List ? new JSONArray(new ArrayList<>((List<Object>) value)) : new JSONArray();
    }

    public void queryCloudServiceStatus(String devId, ITuyaResultCallback<CloudStatusBean> callback) {
        DeviceBean bean = device(devId);
        if (StandInCloud.currentUser() == null || bean == null) {
            callback.onError("PERMISSION_DENIED", "no such device");
            return;
        }
        Object status = bean.getDps().get("cloud_status");
        Object key = bean.getDps().get("cloud_key");
        callback.onSuccess(new CloudStatusBean(status == null ? 10001 : Integer.parseInt(status.toString()),
                key == null ? null : key.toString()));
    }

    public void createCloudDevice(String cacheDir, String devId) {
        this.devId = devId;
    }

    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    public void removeOnP2PCameraListener() {
        listener = null;
    }

    /** The days holding recordings, oldest first. */
    public void getCloudDays(String devId, ITuyaResultCallback<List<CloudDayBean>> callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Map<String, CloudDayBean> days = new LinkedHashMap<>();
        List<long[]> records = new ArrayList<>();
        for (Object row : rows(devId, "cloud_records")) {
            List<?> pair = (List<?>) row;
            records.add(new long[]{((Number) pair.get(0)).longValue(), ((Number) pair.get(1)).longValue()});
        }
        records.sort((a, b) -> Long.compare(a[0], b[0]));
        for (long[] record : records) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(record[0] * 1000);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long start = day.getTimeInMillis() / 1000;
            String text = format.format(new Date(start * 1000));
            if (!days.containsKey(text)) days.put(text, new CloudDayBean(text, start, start + 24 * 3600 - 1));
        }
        callback.onSuccess(new ArrayList<>(days.values()));
    }

    public void getTimeLineInfo(String devId, long startTime, long endTime, ITuyaResultCallback<List<TimePieceBean>> callback) {
        List<TimePieceBean> pieces = new ArrayList<>();
        for (Object row : rows(devId, "cloud_records")) {
            List<?> pair = (List<?>) row;
            int start = ((Number) pair.get(0)).intValue();
            if (start >= startTime && start <= endTime) pieces.add(new TimePieceBean(start, ((Number) pair.get(1)).intValue()));
        }
        callback.onSuccess(pieces);
    }

    public void getMotionDetectionInfo(String devId, long startTime, long endTime, int offset, int limit,
                                       ITuyaResultCallback<List<TimeRangeBean>> callback) {
        List<TimeRangeBean> events = new ArrayList<>();
        for (Object row : rows(devId, "cloud_events")) {
            List<?> event = (List<?>) row;
            int start = ((Number) event.get(0)).intValue();
            if (start < startTime || start > endTime || start < 0) continue;
            events.add(new TimeRangeBean(start, ((Number) event.get(1)).intValue(), (String) event.get(2), (String) event.get(3)));
        }
        int from = Math.min(offset, events.size());
        int to = limit < 0 ? events.size() : Math.min(events.size(), from + limit);
        callback.onSuccess(new ArrayList<>(events.subList(from, to)));
    }

    public void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent,
                                           OperationCallBack callBack, OperationCallBack finishCallBack) {
        playing = false;
        for (Object row : rows(devId, "cloud_records")) {
            List<?> pair = (List<?>) row;
            if (startTime >= ((Number) pair.get(0)).longValue() && startTime <= ((Number) pair.get(1)).longValue()) playing = true;
        }
        if (playing) callBack.onSuccess(0, 0, null, null);
        else callBack.onFailure(0, 0, -1, null);
    }

    public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
        answer(callBack, playing);
    }

    public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
        answer(callBack, playing);
    }

    public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
        boolean ok = playing;
        playing = false;
        answer(callBack, ok);
    }

    public int getCloudMute() {
        return mute;
    }

    public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
        this.mute = mute;
        if (callBack != null) callBack.onSuccess(0, 0, String.valueOf(mute));
    }

    /** Deletes the recordings and events between the two times (seconds). */
    public void deleteCloudVideo(long startTime, long endTime, String timeZone, ITuyaResultCallback<String> callback) {
        DeviceBean bean = device(devId);
        if (bean == null) {
            callback.onError("PERMISSION_DENIED", "no such device");
            return;
        }
        for (String dp : new String[]{"cloud_records", "cloud_events"}) {
            JSONArray left = rows(devId, dp);
            for (Iterator<Object> it = left.iterator(); it.hasNext(); ) {
                long start = ((Number) ((List<?>) it.next()).get(0)).longValue();
                if (start >= startTime && start <= endTime) it.remove();
            }
            bean.getDps().put(dp, left);
        }
        callback.onSuccess("true");
    }

    public void deinitCloudCamera() {
        playing = false;
    }

    public void destroyCloudBusiness() {
        listener = null;
    }

    private static void answer(OperationDelegateCallBack cb, boolean ok) {
        if (cb == null) return;
        if (ok) cb.onSuccess(0, 0, null);
        else cb.onFailure(0, 0, -1);
    }
}
